/*
 * Sets the presenter field on a LatestFragment in one of two ways: injectMembers takes a new value
 * from the held provider on every call, while the static injectPresenter assigns whatever it is
 * given, including null.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatestFragment_MembersInjector implements MembersInjector<LatestFragment> {
  private final Provider<IRecentPresenter> presenterProvider;

  public LatestFragment_MembersInjector(Provider<IRecentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LatestFragment> create(
      Provider<IRecentPresenter> presenterProvider) {
    return new LatestFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LatestFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LatestFragment instance, IRecentPresenter presenter) {
    instance.presenter = presenter;
  }
}
