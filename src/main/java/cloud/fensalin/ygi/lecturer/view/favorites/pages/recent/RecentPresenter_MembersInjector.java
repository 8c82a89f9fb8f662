/*
 * Assigns the six dependencies of RecentPresenter that its constructor does not take. The static
 * inject methods each write one field, and RecentPresenter_Factory calls them after construction.
 * The instance form holds one provider per field; injectMembers pulls one value from each provider
 * and hands it to the matching static method. Fields are written directly, so they must be
 * non-private and this class must stay in the package of RecentPresenter.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentPresenter_MembersInjector implements MembersInjector<RecentPresenter> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  private final Provider<LecturesDataDao> databaseLecturesProvider;

  /**
   * Only stores the providers. None is called until injectMembers runs, so each call there can
   * return a different object if the provider does not cache.
   */
  public RecentPresenter_MembersInjector(
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider) {
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
    this.statsProvider = statsProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
    this.databaseLecturesProvider = databaseLecturesProvider;
  }

  /**
   * Returns a new injector on every call and adds nothing to what the constructor does.
   */
  public static MembersInjector<RecentPresenter> create(
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider) {
    return new RecentPresenter_MembersInjector(
        userSessionProvider,
        applicationProvider,
        storageProvider,
        statsProvider,
        downloadsSessionProvider,
        databaseLecturesProvider);
  }

  @Override
  public void injectMembers(RecentPresenter instance) {
    // Values are fetched and assigned one field at a time in this fixed order. If a later provider
    // throws, the earlier fields on the instance are already overwritten.
    injectUserSession(instance, userSessionProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectStorage(instance, storageProvider.get());
    injectStats(instance, statsProvider.get());
    injectDownloadsSession(instance, downloadsSessionProvider.get());
    injectDatabaseLectures(instance, databaseLecturesProvider.get());
  }

  /**
   * Assigns without any null check, so a null argument clears the field; the same holds for the
   * other five static helpers below.
   */
  public static void injectUserSession(RecentPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectApplication(RecentPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectStorage(RecentPresenter instance, IFirebaseStorageRepository storage) {
    instance.storage = storage;
  }

  public static void injectStats(RecentPresenter instance, IStats stats) {
    instance.stats = stats;
  }

  public static void injectDownloadsSession(
      RecentPresenter instance, IDownloadsSession downloadsSession) {
    instance.downloadsSession = downloadsSession;
  }

  public static void injectDatabaseLectures(
      RecentPresenter instance, LecturesDataDao databaseLectures) {
    instance.databaseLectures = databaseLectures;
  }
}
