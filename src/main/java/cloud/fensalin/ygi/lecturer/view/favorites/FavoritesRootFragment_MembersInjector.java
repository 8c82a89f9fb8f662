/*
 * Sets FavoritesRootFragment's presenter field in one of two ways. injectMembers resolves a value
 * from the held provider on each call. The static injectPresenter is what the component calls
 * directly, passing its cached presenter.
 */
package cloud.fensalin.ygi.lecturer.view.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesRootFragment_MembersInjector implements MembersInjector<FavoritesRootFragment> {
  private final Provider<IFavoritesRootPresenter> presenterProvider;

  public FavoritesRootFragment_MembersInjector(
      Provider<IFavoritesRootPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavoritesRootFragment> create(
      Provider<IFavoritesRootPresenter> presenterProvider) {
    return new FavoritesRootFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FavoritesRootFragment instance) {
    // Calls get each time, so with an uncached provider every call injects a new presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FavoritesRootFragment instance,
      IFavoritesRootPresenter presenter) {
    // This is a direct field write, so the field must not be private. Calling it again replaces
    // the earlier presenter.
    instance.presenter = presenter;
  }
}
