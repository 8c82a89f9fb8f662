/*
 * Injects RegistrationPresenter's auth and userSession fields once the object exists.
 * injectMembers fetches both from its providers, auth first, then session.
 * RegistrationPresenter_Factory instead calls the static injectAuth and injectUserSession with
 * values it has already fetched.
 */
package cloud.fensalin.ygi.lecturer.view.registration;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPresenter_MembersInjector
    implements MembersInjector<RegistrationPresenter> {
  private final Provider<IFirebaseAuthRepository> authProvider;

  private final Provider<UserSession> userSessionProvider;

  public RegistrationPresenter_MembersInjector(
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider) {
    this.authProvider = authProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<RegistrationPresenter> create(
      Provider<IFirebaseAuthRepository> authProvider,
      Provider<UserSession> userSessionProvider) {
    return new RegistrationPresenter_MembersInjector(authProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(RegistrationPresenter instance) {
    // If authProvider.get throws, the session line never runs and userSession keeps its earlier
    // value.
    injectAuth(instance, authProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * Direct assignment, so the field must be reachable from this package. It replaces any previous
   * repository without a null check.
   */
  public static void injectAuth(RegistrationPresenter instance, IFirebaseAuthRepository auth) {
    instance.auth = auth;
  }

  public static void injectUserSession(
      RegistrationPresenter instance, UserSession userSession) {
    // No null check here. Non-null values are guaranteed only when they come through the
    // component's checking adapters.
    instance.userSession = userSession;
  }
}
