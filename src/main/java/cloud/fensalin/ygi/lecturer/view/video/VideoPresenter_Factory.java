/*
 * Creates VideoPresenter instances from eight providers: the view goes into the constructor, and
 * the other dependencies are set on the new object as fields. get() forwards its stored providers
 * to the static provideInstance, while newVideoPresenter constructs a presenter without any field
 * injection. Each call builds a new presenter and asks every provider again, so caching is left to
 * the caller, as DaggerVideoComponent does with DoubleCheck.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  private final Provider<IVideoView> viewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<IStats> statsProvider;

  /**
   * One provider serves two presenter fields, storageRepository and storage; see the first and
   * last storage injections in provideInstance.
   */
  private final Provider<IFirebaseStorageRepository> storageAndStorageRepositoryProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  private final Provider<LecturesDataDao> databaseLecturesProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public VideoPresenter_Factory(
      Provider<IVideoView> viewProvider,
      Provider<Application> applicationProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageAndStorageRepositoryProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.userSessionProvider = userSessionProvider;
    this.statsProvider = statsProvider;
    this.storageAndStorageRepositoryProvider = storageAndStorageRepositoryProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
    this.databaseLecturesProvider = databaseLecturesProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public VideoPresenter get() {
    return provideInstance(
        viewProvider,
        applicationProvider,
        userSessionProvider,
        statsProvider,
        storageAndStorageRepositoryProvider,
        downloadsSessionProvider,
        databaseLecturesProvider,
        contentResolverProvider);
  }

  public static VideoPresenter provideInstance(
      Provider<IVideoView> viewProvider,
      Provider<Application> applicationProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageAndStorageRepositoryProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider,
      Provider<ContentResolver> contentResolverProvider) {
    // The view is required at construction, so it is fetched before any field is set; if the view
    // provider throws, no presenter is created.
    VideoPresenter instance = new VideoPresenter(viewProvider.get());
    // The application field is set through ConnectorPresenter's injector rather than this class's,
    // and it is set first, before the fields VideoPresenter_MembersInjector handles.
    ConnectorPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    VideoPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    VideoPresenter_MembersInjector.injectStats(instance, statsProvider.get());
    VideoPresenter_MembersInjector.injectStorageRepository(
        instance, storageAndStorageRepositoryProvider.get());
    VideoPresenter_MembersInjector.injectDownloadsSession(
        instance, downloadsSessionProvider.get());
    VideoPresenter_MembersInjector.injectDatabaseLectures(
        instance, databaseLecturesProvider.get());
    VideoPresenter_MembersInjector.injectContentResolver(
        instance, contentResolverProvider.get());
    // Second call to the same provider used for the storage repository above. The two fields hold
    // whatever each get() returns, which is one shared object only if that provider returns the
    // same instance.
    VideoPresenter_MembersInjector.injectStorage(instance, storageAndStorageRepositoryProvider.get());
    return instance;
  }

  public static VideoPresenter_Factory create(
      Provider<IVideoView> viewProvider,
      Provider<Application> applicationProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageAndStorageRepositoryProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new VideoPresenter_Factory(
        viewProvider,
        applicationProvider,
        userSessionProvider,
        statsProvider,
        storageAndStorageRepositoryProvider,
        downloadsSessionProvider,
        databaseLecturesProvider,
        contentResolverProvider);
  }

  /**
   * Constructs with only the view. None of the injected fields are set here, so they keep whatever
   * the constructor leaves in them.
   */
  public static VideoPresenter newVideoPresenter(IVideoView view) {
    return new VideoPresenter(view);
  }
}
