/*
 * Produces the IFirebaseAuthRepository by resolving a FirebaseAuth and a Context from their
 * providers and passing them to NetworkModule.provideAuthRepository. create stores the inputs,
 * provideInstance resolves them on each request, and proxyProvideAuthRepository makes the module
 * call and throws NullPointerException if the module returns null.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules;

import android.content.Context;

import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthRepositoryFactory implements Factory<IFirebaseAuthRepository> {
  private final NetworkModule module;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideAuthRepositoryFactory(NetworkModule module,
      Provider<FirebaseAuth> authProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IFirebaseAuthRepository get() {
    // No caching here; when the component wraps this factory, the auth and context providers it
    // was given are themselves cached, so repeated calls see the same FirebaseAuth.
    return provideInstance(module, authProvider, contextProvider);
  }

  public static IFirebaseAuthRepository provideInstance(NetworkModule module,
      Provider<FirebaseAuth> authProvider, Provider<Context> contextProvider) {
    // The FirebaseAuth is resolved before the Context, in the same order the module method takes
    // them.
    return proxyProvideAuthRepository(module, authProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideAuthRepositoryFactory create(NetworkModule module,
      Provider<FirebaseAuth> authProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideAuthRepositoryFactory(module, authProvider, contextProvider);
  }

  public static IFirebaseAuthRepository proxyProvideAuthRepository(NetworkModule instance,
      FirebaseAuth auth, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAuthRepository(auth, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
