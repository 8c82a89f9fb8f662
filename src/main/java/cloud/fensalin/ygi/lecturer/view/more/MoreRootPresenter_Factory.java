/*
 * Builds MoreRootPresenter in two steps. The constructor receives the view, then
 * MoreRootPresenter_MembersInjector writes the user session into its field. Each get creates a new
 * presenter from fresh provider values. The only caching is the DoubleCheck wrapper that
 * DaggerMoreRootComponent puts around this factory.
 */
package cloud.fensalin.ygi.lecturer.view.more;

import cloud.fensalin.ygi.lecturer.model.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreRootPresenter_Factory implements Factory<MoreRootPresenter> {
  private final Provider<View> viewProvider;

  private final Provider<UserSession> userSessionProvider;

  public MoreRootPresenter_Factory(
      Provider<View> viewProvider, Provider<UserSession> userSessionProvider) {
    this.viewProvider = viewProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public MoreRootPresenter get() {
    return provideInstance(viewProvider, userSessionProvider);
  }

  public static MoreRootPresenter provideInstance(
      Provider<View> viewProvider, Provider<UserSession> userSessionProvider) {
    // The view is fetched before the session. The session is set only after construction, so
    // userSession is still null while the constructor runs.
    MoreRootPresenter instance = new MoreRootPresenter(viewProvider.get());
    MoreRootPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    return instance;
  }

  public static MoreRootPresenter_Factory create(
      Provider<View> viewProvider, Provider<UserSession> userSessionProvider) {
    return new MoreRootPresenter_Factory(viewProvider, userSessionProvider);
  }

  /**
   * Creates a presenter without field injection, leaving userSession unset until someone assigns
   * it.
   */
  public static MoreRootPresenter newMoreRootPresenter(View view) {
    return new MoreRootPresenter(view);
  }
}
