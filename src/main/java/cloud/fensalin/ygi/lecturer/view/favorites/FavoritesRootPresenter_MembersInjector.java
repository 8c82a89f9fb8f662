/*
 * Sets FavoritesRootPresenter's userSession field. injectMembers reads the held provider on each
 * call. The presenter factory instead calls the static injectUserSession with an already resolved
 * session right after construction.
 */
package cloud.fensalin.ygi.lecturer.view.favorites;

import cloud.fensalin.ygi.lecturer.model.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesRootPresenter_MembersInjector implements MembersInjector<FavoritesRootPresenter> {
  private final Provider<UserSession> userSessionProvider;

  public FavoritesRootPresenter_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<FavoritesRootPresenter> create(
      Provider<UserSession> userSessionProvider) {
    return new FavoritesRootPresenter_MembersInjector(userSessionProvider);
  }

  @Override
  public void injectMembers(FavoritesRootPresenter instance) {
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectUserSession(FavoritesRootPresenter instance, UserSession userSession) {
    // This is a direct field write, so userSession must not be private. A second call replaces the
    // earlier session.
    instance.userSession = userSession;
  }
}
