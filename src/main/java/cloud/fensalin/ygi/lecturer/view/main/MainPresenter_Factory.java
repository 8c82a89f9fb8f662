/*
 * Builds a fully wired MainPresenter from eight providers: the view goes to the constructor, then
 * seven more objects are set as fields through the static setters of
 * MainPresenter_MembersInjector. Each get builds a new presenter and calls every provider again,
 * so any caching is left to the caller, such as the DoubleCheck wrapper in DaggerMainComponent.
 * The constructor and create only store the providers; nothing is fetched until get.
 */
package cloud.fensalin.ygi.lecturer.view.main;

import android.app.Application;
import android.content.ContentResolver;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<IDownloadsSession> downloadsProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IMainView> viewProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Parameter order is view, auth, user session, application, stats, downloads, storage, content
   * resolver; create, get and provideInstance keep this order, and DaggerMainComponent passes its
   * providers in it.
   */
  public MainPresenter_Factory(
      Provider<IMainView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.viewProvider = viewProvider;
    this.authProvider = authProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.statsProvider = statsProvider;
    this.downloadsProvider = downloadsProvider;
    this.storageProvider = storageProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(
        viewProvider,
        authProvider,
        userSessionProvider,
        applicationProvider,
        statsProvider,
        downloadsProvider,
        storageProvider,
        contentResolverProvider);
  }

  /**
   * Static so a presenter can be built from any set of providers without a factory instance; if a
   * provider throws, for example an adapter getting null from the AppComponent, no presenter is
   * returned and the partly set instance is dropped.
   */
  public static MainPresenter provideInstance(
      Provider<IMainView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<ContentResolver> contentResolverProvider) {
    // The view is fetched first and passed to the constructor, so it is in place before any field
    // below is set.
    MainPresenter instance = new MainPresenter(viewProvider.get());
    // Fields are set in a fixed order, with each provider called exactly once per presenter.
    MainPresenter_MembersInjector.injectAuth(instance, authProvider.get());
    MainPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    MainPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    MainPresenter_MembersInjector.injectStats(instance, statsProvider.get());
    MainPresenter_MembersInjector.injectDownloads(instance, downloadsProvider.get());
    MainPresenter_MembersInjector.injectStorage(instance, storageProvider.get());
    MainPresenter_MembersInjector.injectContentResolver(instance, contentResolverProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(
      Provider<IMainView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IStats> statsProvider,
      Provider<IDownloadsSession> downloadsProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new MainPresenter_Factory(
        viewProvider,
        authProvider,
        userSessionProvider,
        applicationProvider,
        statsProvider,
        downloadsProvider,
        storageProvider,
        contentResolverProvider);
  }

  /**
   * Builds a presenter with only its view; none of the seven fields are set here, so a caller must
   * set them, for example with MainPresenter_MembersInjector.injectMembers.
   */
  public static MainPresenter newMainPresenter(IMainView view) {
    return new MainPresenter(view);
  }
}
