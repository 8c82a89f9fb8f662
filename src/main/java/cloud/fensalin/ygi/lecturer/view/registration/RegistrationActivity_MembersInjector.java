/*
 * Writes an IRegistrationPresenter into RegistrationActivity.presenter. injectMembers asks its
 * Provider on each call, so caching depends on which provider is passed in.
 * DaggerRegistrationComponent skips this path and calls injectPresenter with its cached presenter.
 */
package cloud.fensalin.ygi.lecturer.view.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector
    implements MembersInjector<RegistrationActivity> {
  private final Provider<IRegistrationPresenter> presenterProvider;

  public RegistrationActivity_MembersInjector(
      Provider<IRegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<IRegistrationPresenter> presenterProvider) {
    return new RegistrationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RegistrationActivity instance, IRegistrationPresenter presenter) {
    // Plain field assignment with no null check, which overwrites any presenter already present.
    instance.presenter = presenter;
  }
}
