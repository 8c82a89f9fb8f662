/*
 * Sets the presenter and user session fields on a LecturesListFragment. injectMembers pulls both
 * values from the stored providers. The static setters are what DaggerLecturesListComponent calls
 * directly with values it already holds, bypassing any providers here. They assign fields
 * directly, so those fields must stay visible within this package.
 */
package cloud.fensalin.ygi.lecturer.view.lectures;

import cloud.fensalin.ygi.lecturer.model.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LecturesListFragment_MembersInjector implements MembersInjector<LecturesListFragment> {
  private final Provider<ILecturesListPresenter> presenterProvider;

  private final Provider<UserSession> userSessionProvider;

  public LecturesListFragment_MembersInjector(Provider<ILecturesListPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<LecturesListFragment> create(
      Provider<ILecturesListPresenter> presenterProvider, Provider<UserSession> userSessionProvider) {
    return new LecturesListFragment_MembersInjector(presenterProvider, userSessionProvider);
  }

  // The presenter is set before the user session. Each get runs once per fragment, so an uncached
  // provider would give every fragment its own object.
  @Override
  public void injectMembers(LecturesListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectPresenter(LecturesListFragment instance,
      ILecturesListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserSession(LecturesListFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
