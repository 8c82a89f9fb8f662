/*
 * Supplies the details view by asking a DetailsModule for it on every get, with no caching; the
 * static helpers do the same without a factory instance.
 */
package cloud.fensalin.ygi.lecturer.view.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsModule_ProvideViewFactory implements Factory<IDetailsView> {
  private final DetailsModule module;

  public DetailsModule_ProvideViewFactory(DetailsModule module) {
    this.module = module;
  }

  @Override
  public IDetailsView get() {
    return provideInstance(module);
  }

  public static IDetailsView provideInstance(DetailsModule module) {
    return proxyProvideView(module);
  }

  public static DetailsModule_ProvideViewFactory create(DetailsModule module) {
    return new DetailsModule_ProvideViewFactory(module);
  }

  public static IDetailsView proxyProvideView(DetailsModule instance) {
    // Throws NullPointerException with this message if the module's provideView returns null.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
