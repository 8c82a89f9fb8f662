/*
 * Builds a SplashPresenter. The view is passed through the constructor, and the three repositories
 * are then set as fields through SplashPresenter_MembersInjector's static setters. get() draws
 * fresh values from all four providers each time, so any caching must come from the caller, such
 * as the DoubleCheck wrapper in the splash component. newSplashPresenter() skips field injection
 * and yields a presenter holding only its view.
 */
package cloud.fensalin.ygi.lecturer.view.splash;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<ISplashView> viewProvider;

  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<IFirebaseStorageRepository> storageRepositoryProvider;

  public SplashPresenter_Factory(
      Provider<ISplashView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.authProvider = authProvider;
    this.userSessionProvider = userSessionProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  @Override
  public SplashPresenter get() {
    return provideInstance(
        viewProvider, authProvider, userSessionProvider, storageRepositoryProvider);
  }

  public static SplashPresenter provideInstance(
      Provider<ISplashView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider) {
    // The view comes first because it is a constructor argument; the field setters can only run on
    // an existing instance.
    SplashPresenter instance = new SplashPresenter(viewProvider.get());
    SplashPresenter_MembersInjector.injectAuth(instance, authProvider.get());
    SplashPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    // storageRepositoryProvider.get() is called twice, once for the storage field and once for
    // storageRepository, so each field holds whatever its own call returns.
    SplashPresenter_MembersInjector.injectStorage(instance, storageRepositoryProvider.get());
    SplashPresenter_MembersInjector.injectStorageRepository(
        instance, storageRepositoryProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(
      Provider<ISplashView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider) {
    return new SplashPresenter_Factory(
        viewProvider, authProvider, userSessionProvider, storageRepositoryProvider);
  }

  /**
   * Only the constructor runs, so auth, userSession, storage and storageRepository stay as the
   * constructor leaves them.
   */
  public static SplashPresenter newSplashPresenter(ISplashView view) {
    return new SplashPresenter(view);
  }
}
