/*
 * Produces the IStats instance by resolving a Context and a Gson from their providers and handing
 * them to StatsModule.provideLecturesStats. create stores the inputs, provideInstance resolves
 * them per request, and proxyProvideLecturesStats performs the module call and turns a null return
 * into a NullPointerException.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules;

import android.content.Context;

import cloud.fensalin.ygi.lecturer.service.stats.IStats;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatsModule_ProvideLecturesStatsFactory implements Factory<IStats> {
  private final StatsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StatsModule_ProvideLecturesStatsFactory(StatsModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IStats get() {
    // Nothing is remembered between calls, so a second get() builds a second IStats unless the
    // caller wraps this factory in a caching provider.
    return provideInstance(module, contextProvider, gsonProvider);
  }

  public static IStats provideInstance(StatsModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Context is resolved first, then Gson, matching the module method's parameter order.
    return proxyProvideLecturesStats(module, contextProvider.get(), gsonProvider.get());
  }

  public static StatsModule_ProvideLecturesStatsFactory create(StatsModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StatsModule_ProvideLecturesStatsFactory(module, contextProvider, gsonProvider);
  }

  public static IStats proxyProvideLecturesStats(StatsModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideLecturesStats(context, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
