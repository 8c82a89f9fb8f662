/*
 * Sets MoreRootFragment.presenter. injectMembers asks its Provider for a value on each call, while
 * the static injectPresenter takes a ready instance; DaggerMoreRootComponent uses the static one
 * with its cached presenter.
 */
package cloud.fensalin.ygi.lecturer.view.more;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreRootFragment_MembersInjector implements MembersInjector<MoreRootFragment> {
  private final Provider<Presenter> presenterProvider;

  public MoreRootFragment_MembersInjector(Provider<Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreRootFragment> create(Provider<Presenter> presenterProvider) {
    return new MoreRootFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MoreRootFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field write with no null check, which overwrites any presenter already set.
   */
  public static void injectPresenter(MoreRootFragment instance, Presenter presenter) {
    instance.presenter = presenter;
  }
}
