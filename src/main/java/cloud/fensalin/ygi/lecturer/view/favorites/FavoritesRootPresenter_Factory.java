/*
 * Builds a FavoritesRootPresenter in two steps: the view is passed to the constructor, then the
 * user session is set as a field through FavoritesRootPresenter_MembersInjector. Each get resolves
 * both providers anew and returns a new presenter. Sharing a presenter depends on the caller
 * wrapping this factory, as the component does with DoubleCheck.
 */
package cloud.fensalin.ygi.lecturer.view.favorites;

import cloud.fensalin.ygi.lecturer.model.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesRootPresenter_Factory implements Factory<FavoritesRootPresenter> {
  private final Provider<IFavoritesRootView> viewProvider;

  private final Provider<UserSession> userSessionProvider;

  public FavoritesRootPresenter_Factory(Provider<IFavoritesRootView> viewProvider,
      Provider<UserSession> userSessionProvider) {
    this.viewProvider = viewProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public FavoritesRootPresenter get() {
    return provideInstance(viewProvider, userSessionProvider);
  }

  public static FavoritesRootPresenter provideInstance(Provider<IFavoritesRootView> viewProvider,
      Provider<UserSession> userSessionProvider) {
    // Because the session is assigned only after construction, the presenter's constructor runs
    // while userSession is still unset.
    FavoritesRootPresenter instance = new FavoritesRootPresenter(viewProvider.get());
    FavoritesRootPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    return instance;
  }

  public static FavoritesRootPresenter_Factory create(Provider<IFavoritesRootView> viewProvider,
      Provider<UserSession> userSessionProvider) {
    return new FavoritesRootPresenter_Factory(viewProvider, userSessionProvider);
  }

  /**
   * Constructs with the view alone and leaves userSession unset, unlike provideInstance.
   */
  public static FavoritesRootPresenter newFavoritesRootPresenter(IFavoritesRootView view) {
    return new FavoritesRootPresenter(view);
  }
}
