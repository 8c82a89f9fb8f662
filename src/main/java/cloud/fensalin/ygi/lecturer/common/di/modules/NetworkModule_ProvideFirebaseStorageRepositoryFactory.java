/*
 * Produces the IFirebaseStorageRepository by resolving a FirebaseDatabase and a Context from their
 * providers and passing both to NetworkModule.provideFirebaseStorageRepository. create stores the
 * module and the two providers, provideInstance resolves them on each call, and
 * proxyProvideFirebaseStorageRepository makes the module call, rejecting a null result.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules;

import android.content.Context;

import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideFirebaseStorageRepositoryFactory implements Factory<IFirebaseStorageRepository> {
  private final NetworkModule module;

  private final Provider<FirebaseDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideFirebaseStorageRepositoryFactory(NetworkModule module,
      Provider<FirebaseDatabase> databaseProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IFirebaseStorageRepository get() {
    // Every call reaches the module again; sharing one repository depends on the DoubleCheck
    // wrapper placed around this factory by the component.
    return provideInstance(module, databaseProvider, contextProvider);
  }

  public static IFirebaseStorageRepository provideInstance(NetworkModule module,
      Provider<FirebaseDatabase> databaseProvider, Provider<Context> contextProvider) {
    // The FirebaseDatabase provider is read before the Context provider; a failure in either stops
    // the call before the module runs.
    return proxyProvideFirebaseStorageRepository(module, databaseProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideFirebaseStorageRepositoryFactory create(NetworkModule module,
      Provider<FirebaseDatabase> databaseProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideFirebaseStorageRepositoryFactory(module, databaseProvider, contextProvider);
  }

  /**
   * Can be called with already-resolved values, bypassing providers entirely. A null result still
   * throws NullPointerException with this message.
   */
  public static IFirebaseStorageRepository proxyProvideFirebaseStorageRepository(
      NetworkModule instance, FirebaseDatabase database, Context context) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseStorageRepository(database, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
