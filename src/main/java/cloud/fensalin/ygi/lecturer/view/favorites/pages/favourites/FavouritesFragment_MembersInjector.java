/*
 * Sets the presenter field of a FavouritesFragment. This happens either through an instance that
 * holds a presenter provider or through the static injectPresenter, which the component calls with
 * a presenter it has already obtained.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  private final Provider<IFavouritesPresenter> presenterProvider;

  public FavouritesFragment_MembersInjector(Provider<IFavouritesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<IFavouritesPresenter> presenterProvider) {
    return new FavouritesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FavouritesFragment instance, IFavouritesPresenter presenter) {
    // This is a plain field write: there is no null check, and any earlier presenter is replaced.
    instance.presenter = presenter;
  }
}
