/*
 * Writes a presenter into StartActivity's presenter field. The start component calls the static
 * injectPresenter() directly with its cached presenter.
 */
package cloud.fensalin.ygi.lecturer.view.start;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<IStartPresenter> presenterProvider;

  public StartActivity_MembersInjector(Provider<IStartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<IStartPresenter> presenterProvider) {
    return new StartActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // Each call makes a fresh get(), so whether the same presenter comes back depends on the
    // Provider passed to create().
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StartActivity instance, IStartPresenter presenter) {
    instance.presenter = presenter;
  }
}
