/*
 * Creates a LecturesStats from a Context and a Gson, pulling each from its provider on every get.
 * Each call therefore yields a new object unless the caller wraps this factory in a caching
 * provider. newLecturesStats skips the providers for callers that already hold both values.
 */
package cloud.fensalin.ygi.lecturer.service.stats;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LecturesStats_Factory implements Factory<LecturesStats> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LecturesStats_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LecturesStats get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  public static LecturesStats provideInstance(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Whether the Gson is shared across instances depends only on the gsonProvider passed to
    // create.
    return new LecturesStats(contextProvider.get(), gsonProvider.get());
  }

  public static LecturesStats_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new LecturesStats_Factory(contextProvider, gsonProvider);
  }

  public static LecturesStats newLecturesStats(Context context, Gson gson) {
    return new LecturesStats(context, gson);
  }
}
