/*
 * Makes AppModule.provideFirebaseDatabase available as a Factory<FirebaseDatabase>. create() takes
 * the module, and every get() asks that module again through provideInstance and
 * proxyProvideFirebaseDatabase.
 */
package cloud.fensalin.ygi.lecturer.common.di;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseDatabaseFactory implements Factory<FirebaseDatabase> {
  private final AppModule module;

  public AppModule_ProvideFirebaseDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    return provideInstance(module);
  }

  public static FirebaseDatabase provideInstance(AppModule module) {
    return proxyProvideFirebaseDatabase(module);
  }

  public static AppModule_ProvideFirebaseDatabaseFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseDatabaseFactory(module);
  }

  /**
   * The non-null check turns a null from the module into a NullPointerException carrying the
   * message below, at provision time.
   */
  public static FirebaseDatabase proxyProvideFirebaseDatabase(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
