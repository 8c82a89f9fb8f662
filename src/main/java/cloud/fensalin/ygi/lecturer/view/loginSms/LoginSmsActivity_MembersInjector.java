/*
 * Sets the presenter field of a LoginSmsActivity. injectMembers asks its provider for a value on
 * each call. The static injectPresenter takes a presenter already in hand, which
 * DaggerLoginSmsComponent uses to pass its cached instance.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSmsActivity_MembersInjector implements MembersInjector<LoginSmsActivity> {
  private final Provider<ILoginSmsPresenter> presenterProvider;

  public LoginSmsActivity_MembersInjector(Provider<ILoginSmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginSmsActivity> create(
      Provider<ILoginSmsPresenter> presenterProvider) {
    return new LoginSmsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginSmsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginSmsActivity instance, ILoginSmsPresenter presenter) {
    instance.presenter = presenter;
  }
}
