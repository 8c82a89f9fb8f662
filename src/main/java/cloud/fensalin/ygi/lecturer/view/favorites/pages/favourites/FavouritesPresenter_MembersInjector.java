/*
 * Sets the five field dependencies of a FavouritesPresenter: user session, application, storage
 * repository, stats and downloads session. The static inject methods do the actual work, and
 * FavouritesPresenter_Factory calls them directly right after construction. injectMembers does the
 * same for a presenter that already exists, pulling one value from each stored provider.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouritesPresenter_MembersInjector implements MembersInjector<FavouritesPresenter> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  public FavouritesPresenter_MembersInjector(
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
    this.statsProvider = statsProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
  }

  /**
   * Stores the providers without calling them; values are fetched only when injectMembers runs.
   */
  public static MembersInjector<FavouritesPresenter> create(
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    return new FavouritesPresenter_MembersInjector(
        userSessionProvider,
        applicationProvider,
        storageProvider,
        statsProvider,
        downloadsSessionProvider);
  }

  @Override
  public void injectMembers(FavouritesPresenter instance) {
    // The order matches the factory's. Each get() runs just before its field is set, so a failing
    // provider leaves the earlier fields set and the later ones untouched.
    injectUserSession(instance, userSessionProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectStorage(instance, storageProvider.get());
    injectStats(instance, statsProvider.get());
    injectDownloadsSession(instance, downloadsSessionProvider.get());
  }

  public static void injectUserSession(FavouritesPresenter instance, UserSession userSession) {
    // Each of these writes a package-visible field directly. None checks for null, and calling one
    // again replaces the earlier value.
    instance.userSession = userSession;
  }

  public static void injectApplication(FavouritesPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectStorage(FavouritesPresenter instance, IFirebaseStorageRepository storage) {
    instance.storage = storage;
  }

  public static void injectStats(FavouritesPresenter instance, IStats stats) {
    instance.stats = stats;
  }

  public static void injectDownloadsSession(
      FavouritesPresenter instance, IDownloadsSession downloadsSession) {
    instance.downloadsSession = downloadsSession;
  }
}
