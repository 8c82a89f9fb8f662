/*
 * Sets the presenter field of a DownloadService. injectMembers takes a presenter from its provider
 * and passes it to the static injectPresenter. DaggerDownloadServiceComponent calls
 * injectPresenter directly with its memoized presenter.
 */
package cloud.fensalin.ygi.lecturer.service.download;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
  private final Provider<IDownloadPresenter> presenterProvider;

  public DownloadService_MembersInjector(Provider<IDownloadPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DownloadService> create(
      Provider<IDownloadPresenter> presenterProvider) {
    return new DownloadService_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DownloadService instance) {
    // Whether services share a presenter depends on the provider given to this injector.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DownloadService instance, IDownloadPresenter presenter) {
    instance.presenter = presenter;
  }
}
