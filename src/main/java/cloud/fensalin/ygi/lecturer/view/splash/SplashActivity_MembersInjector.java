/*
 * Writes a presenter into SplashActivity's presenter field. The splash component calls the static
 * injectPresenter() directly with its cached presenter.
 */
package cloud.fensalin.ygi.lecturer.view.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ISplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<ISplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ISplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each call makes a fresh get(), so whether the same presenter comes back depends on the
    // Provider passed to create().
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplashActivity instance, ISplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
