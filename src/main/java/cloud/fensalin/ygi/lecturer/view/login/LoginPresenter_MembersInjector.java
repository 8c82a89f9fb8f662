/*
 * Writes the auth repository, storage repository and user session into the fields of an existing
 * LoginPresenter. injectMembers takes a value from each held provider on every call and sets the
 * fields in the order auth, storage, userSession. The static inject methods let
 * LoginPresenter_Factory set the same fields from values it fetched itself, without creating this
 * class.
 */
package cloud.fensalin.ygi.lecturer.view.login;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  private final Provider<UserSession> userSessionProvider;

  public LoginPresenter_MembersInjector(Provider<IFirebaseAuthRepository> authProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<UserSession> userSessionProvider) {
    this.authProvider = authProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<UserSession> userSessionProvider) {
    return new LoginPresenter_MembersInjector(authProvider, storageProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // If a provider throws, the sequence stops. Fields already set keep their new values, and the
    // later ones stay as they were.
    injectAuth(instance, authProvider.get());
    injectStorage(instance, storageProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * A plain assignment with no null check of its own. In DaggerLoginComponent, nulls from the
   * AppComponent are caught earlier, by its provider wrappers.
   */
  public static void injectAuth(LoginPresenter instance, IFirebaseAuthRepository auth) {
    instance.auth = auth;
  }

  public static void injectStorage(LoginPresenter instance, IFirebaseStorageRepository storage) {
    instance.storage = storage;
  }

  public static void injectUserSession(LoginPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
