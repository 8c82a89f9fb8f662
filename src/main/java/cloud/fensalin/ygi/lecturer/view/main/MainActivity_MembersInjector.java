/*
 * Sets the presenter of a MainActivity, either from a stored provider through injectMembers or
 * directly through injectPresenter, which DaggerMainComponent calls.
 */
package cloud.fensalin.ygi.lecturer.view.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IMainPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<IMainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<IMainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainActivity instance, IMainPresenter presenter) {
    // Writes the field directly, so MainActivity.presenter must stay visible to this package.
    instance.presenter = presenter;
  }
}
