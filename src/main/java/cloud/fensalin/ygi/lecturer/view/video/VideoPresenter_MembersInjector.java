/*
 * Fills the injectable fields of an existing VideoPresenter from seven providers. injectMembers
 * runs the whole sequence, starting with the application field through ConnectorPresenter's
 * injector. The static inject methods each set one field, and VideoPresenter_Factory also calls
 * them directly after construction. The view is not handled here because it is a constructor
 * argument.
 */
package cloud.fensalin.ygi.lecturer.view.video;

import android.app.Application;
import android.content.ContentResolver;

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.common.mvp.ConnectorPresenter_MembersInjector;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPresenter_MembersInjector implements MembersInjector<VideoPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<IStats> statsProvider;

  /**
   * Feeds both storageRepository and storage, so injectMembers calls it twice.
   */
  private final Provider<IFirebaseStorageRepository> storageAndStorageRepositoryProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  private final Provider<LecturesDataDao> databaseLecturesProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public VideoPresenter_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageAndStorageRepositoryProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.applicationProvider = applicationProvider;
    this.userSessionProvider = userSessionProvider;
    this.statsProvider = statsProvider;
    this.storageAndStorageRepositoryProvider = storageAndStorageRepositoryProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
    this.databaseLecturesProvider = databaseLecturesProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  public static MembersInjector<VideoPresenter> create(
      Provider<Application> applicationProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageAndStorageRepositoryProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new VideoPresenter_MembersInjector(
        applicationProvider,
        userSessionProvider,
        statsProvider,
        storageAndStorageRepositoryProvider,
        downloadsSessionProvider,
        databaseLecturesProvider,
        contentResolverProvider);
  }

  @Override
  public void injectMembers(VideoPresenter instance) {
    // Runs in the same order as VideoPresenter_Factory.provideInstance, so a presenter built
    // either way ends up with the same fields set.
    ConnectorPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectStats(instance, statsProvider.get());
    injectStorageRepository(instance, storageAndStorageRepositoryProvider.get());
    injectDownloadsSession(instance, downloadsSessionProvider.get());
    injectDatabaseLectures(instance, databaseLecturesProvider.get());
    injectContentResolver(instance, contentResolverProvider.get());
    // Makes a fresh get() call for the second storage field; no value is reused from the earlier
    // injectStorageRepository call.
    injectStorage(instance, storageAndStorageRepositoryProvider.get());
  }

  /**
   * The static setters write the presenter's fields directly and do no null check, so whatever the
   * provider returned, including null, is stored.
   */
  public static void injectUserSession(VideoPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectStats(VideoPresenter instance, IStats stats) {
    instance.stats = stats;
  }

  public static void injectStorageRepository(VideoPresenter instance, IFirebaseStorageRepository storageRepository) {
    instance.storageRepository = storageRepository;
  }

  public static void injectDownloadsSession(VideoPresenter instance, IDownloadsSession downloadsSession) {
    instance.downloadsSession = downloadsSession;
  }

  public static void injectDatabaseLectures(VideoPresenter instance, LecturesDataDao databaseLectures) {
    instance.databaseLectures = databaseLectures;
  }

  public static void injectContentResolver(VideoPresenter instance, ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }

  /**
   * Separate from injectStorageRepository even though both take an IFirebaseStorageRepository,
   * because they target different fields.
   */
  public static void injectStorage(VideoPresenter instance, IFirebaseStorageRepository storage) {
    instance.storage = storage;
  }
}
