/*
 * Sets StartPresenter's three injected fields: auth, userSession and storage.
 * StartPresenter_Factory calls the static setters right after construction. injectMembers() does
 * the same job on an existing presenter by drawing from the providers given to create().
 */
package cloud.fensalin.ygi.lecturer.view.start;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPresenter_MembersInjector implements MembersInjector<StartPresenter> {
  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  public StartPresenter_MembersInjector(
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    this.authProvider = authProvider;
    this.userSessionProvider = userSessionProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<StartPresenter> create(
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    return new StartPresenter_MembersInjector(authProvider, userSessionProvider, storageProvider);
  }

  @Override
  public void injectMembers(StartPresenter instance) {
    // No setter depends on another, and each get() is a separate request to its provider.
    injectAuth(instance, authProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  /**
   * Plain field write with no null check; a null passed here is stored as is.
   */
  public static void injectAuth(StartPresenter instance, IFirebaseAuthRepository auth) {
    instance.auth = auth;
  }

  public static void injectUserSession(StartPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectStorage(
      StartPresenter instance, IFirebaseStorageRepository storage) {
    instance.storage = storage;
  }
}
