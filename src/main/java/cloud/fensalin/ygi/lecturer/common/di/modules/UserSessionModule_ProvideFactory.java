/*
 * Produces the UserSession by resolving a Context and a Gson from their providers and passing them
 * to UserSessionModule.provide. create stores the module and providers, provideInstance resolves
 * them on each request, and proxyProvide performs the module call, throwing NullPointerException
 * if the module returns null.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules;

import android.content.Context;

import cloud.fensalin.ygi.lecturer.model.UserSession;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSessionModule_ProvideFactory implements Factory<UserSession> {
  private final UserSessionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public UserSessionModule_ProvideFactory(UserSessionModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserSession get() {
    // Each call goes to the module afresh; the component's DoubleCheck wrapper is what makes every
    // injection point share one UserSession.
    return provideInstance(module, contextProvider, gsonProvider);
  }

  public static UserSession provideInstance(UserSessionModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // Both providers are read on every call, Context before Gson; an exception from either stops
    // the call before the module is reached.
    return proxyProvide(module, contextProvider.get(), gsonProvider.get());
  }

  public static UserSessionModule_ProvideFactory create(UserSessionModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new UserSessionModule_ProvideFactory(module, contextProvider, gsonProvider);
  }

  public static UserSession proxyProvide(UserSessionModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provide(context, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
