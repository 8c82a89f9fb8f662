/*
 * Adapts FavoritesRootModule.provideView to a Factory. get, provideInstance and proxyProvideView
 * form a chain that ends in one module call. Nothing is cached, so every get asks the module again
 * for the view.
 */
package cloud.fensalin.ygi.lecturer.view.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritesRootModule_ProvideViewFactory implements Factory<IFavoritesRootView> {
  private final FavoritesRootModule module;

  public FavoritesRootModule_ProvideViewFactory(FavoritesRootModule module) {
    this.module = module;
  }

  @Override
  public IFavoritesRootView get() {
    return provideInstance(module);
  }

  public static IFavoritesRootView provideInstance(FavoritesRootModule module) {
    return proxyProvideView(module);
  }

  public static FavoritesRootModule_ProvideViewFactory create(FavoritesRootModule module) {
    return new FavoritesRootModule_ProvideViewFactory(module);
  }

  public static IFavoritesRootView proxyProvideView(FavoritesRootModule instance) {
    // A null from provideView throws NullPointerException with this message instead of handing a
    // null view to the presenter.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
