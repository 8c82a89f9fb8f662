/*
 * Creates RegistrationPresenter by passing the view to its constructor and then setting the auth
 * and userSession fields through RegistrationPresenter_MembersInjector. Each get builds a new
 * presenter and pulls fresh values from all three providers. Only one is made per component
 * because DaggerRegistrationComponent wraps this factory in DoubleCheck.
 */
package cloud.fensalin.ygi.lecturer.view.registration;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  private final Provider<IRegistrationView> viewProvider;

  /**
   * Supplies the repository that is written into presenter.auth after construction.
   */
  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<UserSession> userSessionProvider;

  public RegistrationPresenter_Factory(
      Provider<IRegistrationView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider) {
    this.viewProvider = viewProvider;
    this.authProvider = authProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public RegistrationPresenter get() {
    return provideInstance(viewProvider, authProvider, userSessionProvider);
  }

  public static RegistrationPresenter provideInstance(
      Provider<IRegistrationView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider) {
    // The constructor sees only the view. auth and userSession are still null while it runs, so
    // constructor code cannot rely on them.
    RegistrationPresenter instance = new RegistrationPresenter(viewProvider.get());
    // Auth is fetched before the session. If authProvider throws, the session is never requested
    // and the half-built presenter is dropped.
    RegistrationPresenter_MembersInjector.injectAuth(instance, authProvider.get());
    RegistrationPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    return instance;
  }

  public static RegistrationPresenter_Factory create(
      Provider<IRegistrationView> viewProvider,
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider) {
    return new RegistrationPresenter_Factory(viewProvider, authProvider, userSessionProvider);
  }

  /**
   * Skips field injection, so auth and userSession stay unset unless the caller assigns them.
   */
  public static RegistrationPresenter newRegistrationPresenter(IRegistrationView view) {
    return new RegistrationPresenter(view);
  }
}
