/*
 * Adapts StartModule.provideStartView() to a Provider so the presenter factory can ask for the
 * view. get(), provideInstance() and proxyProvideStartView() all end in the same module call.
 */
package cloud.fensalin.ygi.lecturer.view.start;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartModule_ProvideStartViewFactory implements Factory<IStartView> {
  private final StartModule module;

  public StartModule_ProvideStartViewFactory(StartModule module) {
    this.module = module;
  }

  @Override
  public IStartView get() {
    return provideInstance(module);
  }

  public static IStartView provideInstance(StartModule module) {
    return proxyProvideStartView(module);
  }

  public static StartModule_ProvideStartViewFactory create(StartModule module) {
    return new StartModule_ProvideStartViewFactory(module);
  }

  public static IStartView proxyProvideStartView(StartModule instance) {
    // Each call invokes the module again with no caching; a null view throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideStartView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
