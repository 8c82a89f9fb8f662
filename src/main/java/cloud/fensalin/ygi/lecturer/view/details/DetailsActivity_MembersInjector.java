/*
 * Assigns a presenter to a DetailsActivity's presenter field, either from a held provider through
 * injectMembers or directly through the static injectPresenter, which the details component calls
 * with its cached presenter.
 */
package cloud.fensalin.ygi.lecturer.view.details;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  private final Provider<IDetailsPresenter> presenterProvider;

  public DetailsActivity_MembersInjector(Provider<IDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailsActivity> create(
      Provider<IDetailsPresenter> presenterProvider) {
    return new DetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    // get is called on each injection, so whether activities share a presenter depends on the
    // provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DetailsActivity instance, IDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
