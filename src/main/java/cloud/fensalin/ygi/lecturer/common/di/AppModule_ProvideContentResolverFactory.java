/*
 * Exposes AppModule.provideContentResolver as a Factory. create() wraps one module, and get() runs
 * provideInstance and then proxyProvideContentResolver, which asks the module for the
 * application's resolver.
 */
package cloud.fensalin.ygi.lecturer.common.di;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  public AppModule_ProvideContentResolverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    return provideInstance(module);
  }

  public static ContentResolver provideInstance(AppModule module) {
    return proxyProvideContentResolver(module);
  }

  public static AppModule_ProvideContentResolverFactory create(AppModule module) {
    return new AppModule_ProvideContentResolverFactory(module);
  }

  /**
   * A null from the module throws NullPointerException with the message below; the result is not
   * cached here.
   */
  public static ContentResolver proxyProvideContentResolver(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
