/*
 * Produces the IDownloadsSession by resolving a Context and a Gson from their providers and
 * passing both to DownloadsModule.provideDownloads. create only stores the inputs, provideInstance
 * resolves them, and proxyProvideDownloads makes the module call and turns a null result into a
 * NullPointerException.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules;

import android.content.Context;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadsModule_ProvideDownloadsFactory implements Factory<IDownloadsSession> {
  private final DownloadsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public DownloadsModule_ProvideDownloadsFactory(DownloadsModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IDownloadsSession get() {
    // Each get() asks the module again; reuse of one session comes only from the caching wrapper
    // that the component applies.
    return provideInstance(module, contextProvider, gsonProvider);
  }

  public static IDownloadsSession provideInstance(DownloadsModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // Java evaluates these arguments left to right, so Context is fetched before Gson; if either
    // provider throws, the module is never called.
    return proxyProvideDownloads(module, contextProvider.get(), gsonProvider.get());
  }

  public static DownloadsModule_ProvideDownloadsFactory create(DownloadsModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new DownloadsModule_ProvideDownloadsFactory(module, contextProvider, gsonProvider);
  }

  public static IDownloadsSession proxyProvideDownloads(DownloadsModule instance, Context context,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideDownloads(context, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
