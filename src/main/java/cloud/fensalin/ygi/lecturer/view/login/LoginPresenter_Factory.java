/*
 * Builds a LoginPresenter from four providers. The view goes into the constructor, and then the
 * auth repository, storage repository and user session are written into its fields. Each get call
 * builds a new presenter and calls every provider again. Sharing a single presenter is therefore
 * up to the caller, as DaggerLoginComponent does with DoubleCheck.
 */
package cloud.fensalin.ygi.lecturer.view.login;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<ILoginView> viewProvider;

  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  private final Provider<UserSession> userSessionProvider;

  public LoginPresenter_Factory(Provider<ILoginView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<UserSession> userSessionProvider) {
    this.viewProvider = viewProvider;
    this.authProvider = authProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(viewProvider, authProvider, storageProvider, userSessionProvider);
  }

  public static LoginPresenter provideInstance(Provider<ILoginView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<UserSession> userSessionProvider) {
    // Only the view is available inside the LoginPresenter constructor. The three fields below are
    // assigned after it returns, so the constructor cannot rely on this factory having set them.
    // If any provider throws, no presenter is returned.
    LoginPresenter instance = new LoginPresenter(viewProvider.get());
    LoginPresenter_MembersInjector.injectAuth(instance, authProvider.get());
    LoginPresenter_MembersInjector.injectStorage(instance, storageProvider.get());
    LoginPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<ILoginView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<IFirebaseStorageRepository> storageProvider,
      Provider<UserSession> userSessionProvider) {
    return new LoginPresenter_Factory(viewProvider, authProvider, storageProvider, userSessionProvider);
  }

  /**
   * Builds a presenter with only its view. Its auth, storage and userSession fields are left for
   * the caller to set, for example through LoginPresenter_MembersInjector.
   */
  public static LoginPresenter newLoginPresenter(ILoginView view) {
    return new LoginPresenter(view);
  }
}
