/*
 * Fills the application field of a ConnectorPresenter. injectMembers takes one Application from
 * the provider on each call and passes it to the static injectApplication. Other injection code
 * can call injectApplication directly when it already has the value.
 */
package cloud.fensalin.ygi.lecturer.common.mvp;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectorPresenter_MembersInjector<V extends IView> implements MembersInjector<ConnectorPresenter<V>> {
  private final Provider<Application> applicationProvider;

  public ConnectorPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static <V extends IView> MembersInjector<ConnectorPresenter<V>> create(
      Provider<Application> applicationProvider) {
    return new ConnectorPresenter_MembersInjector<V>(applicationProvider);
  }

  @Override
  public void injectMembers(ConnectorPresenter<V> instance) {
    // A new get() runs on every call, so the provider alone decides whether presenters share one
    // Application.
    injectApplication(instance, applicationProvider.get());
  }

  public static <V extends IView> void injectApplication(ConnectorPresenter<V> instance,
      Application application) {
    instance.application = application;
  }
}
