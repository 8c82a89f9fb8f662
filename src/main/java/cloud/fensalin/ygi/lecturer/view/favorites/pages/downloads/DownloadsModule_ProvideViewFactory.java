/*
 * Adapts DownloadsModule.provideView to a Factory through a get, provideInstance and
 * proxyProvideView chain that ends in one module call. No result is cached, so each get calls the
 * module again.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadsModule_ProvideViewFactory implements Factory<IDownloadsView> {
  private final DownloadsModule module;

  public DownloadsModule_ProvideViewFactory(DownloadsModule module) {
    this.module = module;
  }

  @Override
  public IDownloadsView get() {
    return provideInstance(module);
  }

  public static IDownloadsView provideInstance(DownloadsModule module) {
    return proxyProvideView(module);
  }

  public static DownloadsModule_ProvideViewFactory create(DownloadsModule module) {
    return new DownloadsModule_ProvideViewFactory(module);
  }

  public static IDownloadsView proxyProvideView(DownloadsModule instance) {
    // A null view from the module throws NullPointerException with this message rather than
    // reaching the presenter constructor.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
