/*
 * Creates a FirebaseStorageRepository from a FirebaseDatabase and a Context, reading each provider
 * once per get and handing the results to the constructor. The factory holds no state beyond the
 * two providers and caches nothing, so each get returns a new repository. create wraps the
 * providers, and newFirebaseStorageRepository builds from values directly.
 */
package cloud.fensalin.ygi.lecturer.service.storage;

import android.content.Context;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FirebaseStorageRepository_Factory implements Factory<FirebaseStorageRepository> {
  private final Provider<FirebaseDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  public FirebaseStorageRepository_Factory(Provider<FirebaseDatabase> databaseProvider,
      Provider<Context> contextProvider) {
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseStorageRepository get() {
    return provideInstance(databaseProvider, contextProvider);
  }

  public static FirebaseStorageRepository provideInstance(
      Provider<FirebaseDatabase> databaseProvider, Provider<Context> contextProvider) {
    // The database is read first and the context second, matching the constructor's parameter
    // order. A provider that throws stops construction before the repository exists.
    return new FirebaseStorageRepository(databaseProvider.get(), contextProvider.get());
  }

  public static FirebaseStorageRepository_Factory create(
      Provider<FirebaseDatabase> databaseProvider, Provider<Context> contextProvider) {
    return new FirebaseStorageRepository_Factory(databaseProvider, contextProvider);
  }

  public static FirebaseStorageRepository newFirebaseStorageRepository(FirebaseDatabase database,
      Context context) {
    return new FirebaseStorageRepository(database, context);
  }
}
