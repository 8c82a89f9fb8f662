/*
 * Adapts SplashModule.provideView() to a Provider so the presenter factory can ask for the view.
 * get(), provideInstance() and proxyProvideView() all end in the same module call.
 */
package cloud.fensalin.ygi.lecturer.view.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideViewFactory implements Factory<ISplashView> {
  private final SplashModule module;

  public SplashModule_ProvideViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public ISplashView get() {
    return provideInstance(module);
  }

  public static ISplashView provideInstance(SplashModule module) {
    return proxyProvideView(module);
  }

  public static SplashModule_ProvideViewFactory create(SplashModule module) {
    return new SplashModule_ProvideViewFactory(module);
  }

  public static ISplashView proxyProvideView(SplashModule instance) {
    // Each call invokes the module again with no caching; a null view throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
