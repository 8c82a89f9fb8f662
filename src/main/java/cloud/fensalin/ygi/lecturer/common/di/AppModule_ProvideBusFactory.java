/*
 * Wraps AppModule.provideBus as a Factory of the event relay. Each get() calls the module again
 * and keeps nothing, so a single shared bus relies on the singleton scope applied around this
 * factory.
 */
package cloud.fensalin.ygi.lecturer.common.di;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Kotlin Relay<Any> appears here as Relay<Object>.
 */
public final class AppModule_ProvideBusFactory implements Factory<Relay<Object>> {
  private final AppModule module;

  public AppModule_ProvideBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Relay<Object> get() {
    return provideInstance(module);
  }

  public static Relay<Object> provideInstance(AppModule module) {
    return proxyProvideBus(module);
  }

  public static AppModule_ProvideBusFactory create(AppModule module) {
    return new AppModule_ProvideBusFactory(module);
  }

  public static Relay<Object> proxyProvideBus(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
