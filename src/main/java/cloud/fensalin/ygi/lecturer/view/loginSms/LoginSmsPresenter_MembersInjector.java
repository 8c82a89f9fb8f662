/*
 * Writes the auth repository, user session and storage repository into the fields of an existing
 * LoginSmsPresenter. injectMembers calls each held provider on every invocation and assigns the
 * fields in the order auth, userSession, storage. The static inject methods are also used directly
 * by LoginSmsPresenter_Factory, which passes values it fetched itself.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSmsPresenter_MembersInjector implements MembersInjector<LoginSmsPresenter> {
  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  public LoginSmsPresenter_MembersInjector(Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    this.authProvider = authProvider;
    this.userSessionProvider = userSessionProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<LoginSmsPresenter> create(
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    return new LoginSmsPresenter_MembersInjector(authProvider, userSessionProvider, storageProvider);
  }

  @Override
  public void injectMembers(LoginSmsPresenter instance) {
    // If one provider throws, the fields assigned before it keep their new values, and the later
    // ones are left unchanged.
    injectAuth(instance, authProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  /**
   * Assigns the value as given, with no null check here. Nulls from the AppComponent are caught
   * earlier, by the provider wrappers in DaggerLoginSmsComponent.
   */
  public static void injectAuth(LoginSmsPresenter instance, IFirebaseAuthRepository auth) {
    instance.auth = auth;
  }

  public static void injectUserSession(LoginSmsPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectStorage(LoginSmsPresenter instance, IFirebaseStorageRepository storage) {
    instance.storage = storage;
  }
}
