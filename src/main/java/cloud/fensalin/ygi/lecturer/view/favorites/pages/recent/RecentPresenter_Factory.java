/*
 * Builds RecentPresenter objects from seven providers. get() passes the stored providers to
 * provideInstance, which calls the constructor with the view and then sets the six remaining
 * fields through the static helpers of RecentPresenter_MembersInjector. No instance is cached, so
 * each get() makes a new presenter and calls each provider once. DaggerRecentComponent adds
 * caching on top of this factory.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentPresenter_Factory implements Factory<RecentPresenter> {
  /**
   * The view is the only dependency taken by the constructor; the other six are assigned after
   * construction.
   */
  private final Provider<IRecentView> viewProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  private final Provider<LecturesDataDao> databaseLecturesProvider;

  public RecentPresenter_Factory(
      Provider<IRecentView> viewProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider) {
    this.viewProvider = viewProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
    this.statsProvider = statsProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
    this.databaseLecturesProvider = databaseLecturesProvider;
  }

  @Override
  public RecentPresenter get() {
    return provideInstance(
        viewProvider,
        userSessionProvider,
        applicationProvider,
        storageProvider,
        statsProvider,
        downloadsSessionProvider,
        databaseLecturesProvider);
  }

  public static RecentPresenter provideInstance(
      Provider<IRecentView> viewProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider) {
    // The view is fetched and passed in first, so the constructor runs before any injected field
    // is set. Code in the constructor cannot rely on the six injected fields, which are assigned
    // only after it returns.
    RecentPresenter instance = new RecentPresenter(viewProvider.get());
    // The six assignments follow the constructor in this order. If a provider throws, for example
    // on a null from an AppComponent method, the presenter is dropped half-filled and never
    // returned.
    RecentPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    RecentPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    RecentPresenter_MembersInjector.injectStorage(instance, storageProvider.get());
    RecentPresenter_MembersInjector.injectStats(instance, statsProvider.get());
    RecentPresenter_MembersInjector.injectDownloadsSession(instance, downloadsSessionProvider.get());
    RecentPresenter_MembersInjector.injectDatabaseLectures(instance, databaseLecturesProvider.get());
    return instance;
  }

  /**
   * Static entry used by DaggerRecentComponent; it only stores the providers and calls none of
   * them.
   */
  public static RecentPresenter_Factory create(
      Provider<IRecentView> viewProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider) {
    return new RecentPresenter_Factory(
        viewProvider,
        userSessionProvider,
        applicationProvider,
        storageProvider,
        statsProvider,
        downloadsSessionProvider,
        databaseLecturesProvider);
  }

  /**
   * Calls only the constructor, so the returned presenter has none of the six injected fields set.
   * A caller would have to fill them, for example with RecentPresenter_MembersInjector.
   */
  public static RecentPresenter newRecentPresenter(IRecentView view) {
    return new RecentPresenter(view);
  }
}
