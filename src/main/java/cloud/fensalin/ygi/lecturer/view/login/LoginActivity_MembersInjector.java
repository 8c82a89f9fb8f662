/*
 * Sets the presenter field of a LoginActivity. injectMembers takes a new value from its provider
 * on each call. The static injectPresenter instead takes a presenter the caller already holds,
 * which is how DaggerLoginComponent passes its cached one.
 */
package cloud.fensalin.ygi.lecturer.view.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ILoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<ILoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ILoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, ILoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
