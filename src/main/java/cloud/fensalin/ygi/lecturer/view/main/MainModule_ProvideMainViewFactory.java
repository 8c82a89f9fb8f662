/*
 * Supplies the main view by asking a MainModule for it on each get, with no caching, and refuses a
 * null view.
 */
package cloud.fensalin.ygi.lecturer.view.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewFactory implements Factory<IMainView> {
  private final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IMainView get() {
    return provideInstance(module);
  }

  public static IMainView provideInstance(MainModule module) {
    return proxyProvideMainView(module);
  }

  public static MainModule_ProvideMainViewFactory create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }

  public static IMainView proxyProvideMainView(MainModule instance) {
    // A null from provideMainView throws NullPointerException with this message instead of
    // reaching the presenter's constructor.
    return Preconditions.checkNotNull(
        instance.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
