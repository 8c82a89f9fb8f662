/*
 * Builds UserSession objects for Dagger from a Context provider and a Gson provider. get delegates
 * to the static provideInstance, which resolves both providers at that moment and calls the
 * constructor with context, then gson. newUserSession takes ready values instead, and create only
 * keeps the providers.
 */
package cloud.fensalin.ygi.lecturer.model;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSession_Factory implements Factory<UserSession> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public UserSession_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserSession get() {
    // Every call resolves both providers again and returns a new UserSession, because this class
    // caches nothing.
    return provideInstance(contextProvider, gsonProvider);
  }

  public static UserSession provideInstance(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new UserSession(contextProvider.get(), gsonProvider.get());
  }

  public static UserSession_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new UserSession_Factory(contextProvider, gsonProvider);
  }

  public static UserSession newUserSession(Context context, Gson gson) {
    return new UserSession(context, gson);
  }
}
