/*
 * Builds DownloadsSession objects for Dagger from a Context provider and a Gson provider. get
 * delegates to the static provideInstance, which takes one value from each provider and passes
 * them to the constructor, context first and then gson. newDownloadsSession does the same with
 * values already in hand, and create only stores the providers.
 */
package cloud.fensalin.ygi.lecturer.model;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsSession_Factory implements Factory<DownloadsSession> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public DownloadsSession_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DownloadsSession get() {
    // Nothing is cached here, so each call builds a new DownloadsSession unless a wrapper around
    // this factory memoizes it.
    return provideInstance(contextProvider, gsonProvider);
  }

  public static DownloadsSession provideInstance(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new DownloadsSession(contextProvider.get(), gsonProvider.get());
  }

  public static DownloadsSession_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new DownloadsSession_Factory(contextProvider, gsonProvider);
  }

  public static DownloadsSession newDownloadsSession(Context context, Gson gson) {
    return new DownloadsSession(context, gson);
  }
}
