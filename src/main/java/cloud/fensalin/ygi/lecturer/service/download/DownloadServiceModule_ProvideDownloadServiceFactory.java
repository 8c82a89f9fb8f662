/*
 * Lets Dagger ask a DownloadServiceModule for an IDownloadService. The instance get(), the static
 * provideInstance() and proxyProvideDownloadService() form one chain that ends in the module call,
 * and create() binds a new factory to one module.
 */
package cloud.fensalin.ygi.lecturer.service.download;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the module's provideDownloadService() into a provider of IDownloadService.
 */
public final class DownloadServiceModule_ProvideDownloadServiceFactory implements Factory<IDownloadService> {
  private final DownloadServiceModule module;

  public DownloadServiceModule_ProvideDownloadServiceFactory(DownloadServiceModule module) {
    this.module = module;
  }

  @Override
  public IDownloadService get() {
    return provideInstance(module);
  }

  public static IDownloadService provideInstance(DownloadServiceModule module) {
    return proxyProvideDownloadService(module);
  }

  public static DownloadServiceModule_ProvideDownloadServiceFactory create(
      DownloadServiceModule module) {
    return new DownloadServiceModule_ProvideDownloadServiceFactory(module);
  }

  public static IDownloadService proxyProvideDownloadService(DownloadServiceModule instance) {
    return Preconditions.checkNotNull(instance.provideDownloadService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
