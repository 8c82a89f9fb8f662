/*
 * Fills MoreRootPresenter.userSession after the object exists. injectMembers pulls the value from
 * its provider, while the static injectUserSession is called by MoreRootPresenter_Factory with a
 * session it has already fetched.
 */
package cloud.fensalin.ygi.lecturer.view.more;

import cloud.fensalin.ygi.lecturer.model.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreRootPresenter_MembersInjector implements MembersInjector<MoreRootPresenter> {
  private final Provider<UserSession> userSessionProvider;

  public MoreRootPresenter_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<MoreRootPresenter> create(
      Provider<UserSession> userSessionProvider) {
    return new MoreRootPresenter_MembersInjector(userSessionProvider);
  }

  @Override
  public void injectMembers(MoreRootPresenter instance) {
    // Calls get on each injection, so injecting again may replace the session if the provider
    // returns a different object.
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * Direct assignment with no null check; the non-null rule is enforced only by the providers that
   * supply the value.
   */
  public static void injectUserSession(MoreRootPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
