/*
 * Builds a LoginSmsPresenter from four providers. The view is passed to the constructor, and the
 * auth repository, user session and storage repository are then assigned to its fields in that
 * order. Each get call creates a new presenter and calls every provider again. A single shared
 * presenter comes only from the caller's caching, such as the DoubleCheck in
 * DaggerLoginSmsComponent.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginSmsPresenter_Factory implements Factory<LoginSmsPresenter> {
  private final Provider<ILoginSmsView> viewProvider;

  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  public LoginSmsPresenter_Factory(Provider<ILoginSmsView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider, Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    this.viewProvider = viewProvider;
    this.authProvider = authProvider;
    this.userSessionProvider = userSessionProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public LoginSmsPresenter get() {
    return provideInstance(viewProvider, authProvider, userSessionProvider, storageProvider);
  }

  public static LoginSmsPresenter provideInstance(Provider<ILoginSmsView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    // Only the view reaches the LoginSmsPresenter constructor. auth, userSession and storage are
    // assigned by the calls below, after the constructor returns. If any provider throws, no
    // presenter is returned.
    LoginSmsPresenter instance = new LoginSmsPresenter(viewProvider.get());
    LoginSmsPresenter_MembersInjector.injectAuth(instance, authProvider.get());
    LoginSmsPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    LoginSmsPresenter_MembersInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  public static LoginSmsPresenter_Factory create(Provider<ILoginSmsView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider,
      Provider<IFirebaseStorageRepository> storageProvider) {
    return new LoginSmsPresenter_Factory(viewProvider, authProvider, userSessionProvider, storageProvider);
  }

  /**
   * Constructs a presenter with just its view. The auth, userSession and storage fields must then
   * be set by the caller, for example with LoginSmsPresenter_MembersInjector.
   */
  public static LoginSmsPresenter newLoginSmsPresenter(ILoginSmsView view) {
    return new LoginSmsPresenter(view);
  }
}
