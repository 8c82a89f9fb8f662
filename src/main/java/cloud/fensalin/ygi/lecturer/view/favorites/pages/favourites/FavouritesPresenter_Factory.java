/*
 * Creates fully populated FavouritesPresenter instances from six providers. The view goes in
 * through the constructor, and the other five values are set afterwards as fields through
 * FavouritesPresenter_MembersInjector. The factory keeps no state beyond its providers and caches
 * nothing, so each get() yields a new presenter and calls get() once on each provider.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouritesPresenter_Factory implements Factory<FavouritesPresenter> {
  private final Provider<IFavouritesView> viewProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  public FavouritesPresenter_Factory(
      Provider<IFavouritesView> viewProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    this.viewProvider = viewProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
    this.statsProvider = statsProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
  }

  @Override
  public FavouritesPresenter get() {
    return provideInstance(
        viewProvider,
        userSessionProvider,
        applicationProvider,
        storageProvider,
        statsProvider,
        downloadsSessionProvider);
  }

  public static FavouritesPresenter provideInstance(
      Provider<IFavouritesView> viewProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    // Constructor injection comes first, so the view is available from construction on. The five
    // injected fields are still unset while the constructor runs, so the constructor cannot rely
    // on them.
    FavouritesPresenter instance = new FavouritesPresenter(viewProvider.get());
    // Providers are called in this order: user session, application, storage, stats, downloads
    // session. With the component's adapters, a null from the AppComponent stops the sequence with
    // NullPointerException, and the half-built presenter is never returned.
    FavouritesPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    FavouritesPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    FavouritesPresenter_MembersInjector.injectStorage(instance, storageProvider.get());
    FavouritesPresenter_MembersInjector.injectStats(instance, statsProvider.get());
    FavouritesPresenter_MembersInjector.injectDownloadsSession(instance, downloadsSessionProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static FavouritesPresenter_Factory create(
      Provider<IFavouritesView> viewProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    return new FavouritesPresenter_Factory(
        viewProvider,
        userSessionProvider,
        applicationProvider,
        storageProvider,
        statsProvider,
        downloadsSessionProvider);
  }

  /**
   * Builds a presenter with only the view set; the five field dependencies stay null unless they
   * are injected separately.
   */
  public static FavouritesPresenter newFavouritesPresenter(IFavouritesView view) {
    return new FavouritesPresenter(view);
  }
}
