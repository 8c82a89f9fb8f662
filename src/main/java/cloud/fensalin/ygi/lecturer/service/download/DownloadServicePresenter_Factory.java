/*
 * Builds DownloadServicePresenter objects. The download service is passed through the constructor,
 * and the downloads session is set afterwards through the members injector. provideInstance
 * resolves both providers and performs these two steps in order. newDownloadServicePresenter only
 * runs the constructor step, leaving the session field for the caller to set.
 */
package cloud.fensalin.ygi.lecturer.service.download;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadServicePresenter_Factory implements Factory<DownloadServicePresenter> {
  private final Provider<IDownloadService> serviceProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  public DownloadServicePresenter_Factory(Provider<IDownloadService> serviceProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    this.serviceProvider = serviceProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
  }

  @Override
  public DownloadServicePresenter get() {
    return provideInstance(serviceProvider, downloadsSessionProvider);
  }

  public static DownloadServicePresenter provideInstance(
      Provider<IDownloadService> serviceProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    // The session is set only after the constructor returns, so constructor code cannot see it
    // yet.
    DownloadServicePresenter instance = new DownloadServicePresenter(serviceProvider.get());
    DownloadServicePresenter_MembersInjector.injectDownloadsSession(instance, downloadsSessionProvider.get());
    return instance;
  }

  public static DownloadServicePresenter_Factory create(
      Provider<IDownloadService> serviceProvider,
      Provider<IDownloadsSession> downloadsSessionProvider) {
    return new DownloadServicePresenter_Factory(serviceProvider, downloadsSessionProvider);
  }

  /**
   * The presenter returned here has no downloads session until injectDownloadsSession is called on
   * it.
   */
  public static DownloadServicePresenter newDownloadServicePresenter(IDownloadService service) {
    return new DownloadServicePresenter(service);
  }
}
