/*
 * Adapts FavouritesModule.provideView() into a Factory of IFavouritesView; get, provideInstance
 * and proxyProvideView form one chain that ends in a single module call.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavouritesModule_ProvideViewFactory implements Factory<IFavouritesView> {
  private final FavouritesModule module;

  public FavouritesModule_ProvideViewFactory(FavouritesModule module) {
    this.module = module;
  }

  @Override
  public IFavouritesView get() {
    return provideInstance(module);
  }

  public static IFavouritesView provideInstance(FavouritesModule module) {
    return proxyProvideView(module);
  }

  public static FavouritesModule_ProvideViewFactory create(FavouritesModule module) {
    return new FavouritesModule_ProvideViewFactory(module);
  }

  public static IFavouritesView proxyProvideView(FavouritesModule instance) {
    // The module is asked again on every call, with no caching. A null view throws
    // NullPointerException with this message instead of reaching the presenter.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
