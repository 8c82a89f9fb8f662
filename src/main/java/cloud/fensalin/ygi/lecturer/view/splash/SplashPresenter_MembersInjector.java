/*
 * Sets SplashPresenter's four injected fields: auth, userSession, storage and storageRepository.
 * SplashPresenter_Factory calls the static setters right after construction. injectMembers() does
 * the same job on an existing presenter by drawing from the three providers given to create().
 * Both storage fields take an IFirebaseStorageRepository and are fed from the same provider.
 */
package cloud.fensalin.ygi.lecturer.view.splash;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<IFirebaseStorageRepository> storageRepositoryProvider;

  public SplashPresenter_MembersInjector(
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider) {
    this.authProvider = authProvider;
    this.userSessionProvider = userSessionProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider) {
    return new SplashPresenter_MembersInjector(
        authProvider, userSessionProvider, storageRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // No setter depends on another, so the order carries no meaning. Each get() is a separate
    // request, so the storage provider is asked twice, once per storage field.
    injectAuth(instance, authProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectStorage(instance, storageRepositoryProvider.get());
    injectStorageRepository(instance, storageRepositoryProvider.get());
  }

  /**
   * Plain field write with no null check; a null passed here is stored as is.
   */
  public static void injectAuth(SplashPresenter instance, IFirebaseAuthRepository auth) {
    instance.auth = auth;
  }

  public static void injectUserSession(SplashPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectStorage(
      SplashPresenter instance, IFirebaseStorageRepository storageRepository) {
    instance.storage = storageRepository;
  }

  public static void injectStorageRepository(
      SplashPresenter instance, IFirebaseStorageRepository storageRepository) {
    instance.storageRepository = storageRepository;
  }
}
