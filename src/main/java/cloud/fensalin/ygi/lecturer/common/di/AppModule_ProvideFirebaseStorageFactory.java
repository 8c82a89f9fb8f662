/*
 * Wraps AppModule.provideFirebaseStorage as a Factory<FirebaseStorage>. get() calls
 * provideInstance, which calls proxyProvideFirebaseStorage, which calls the module once per get.
 */
package cloud.fensalin.ygi.lecturer.common.di;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseStorageFactory implements Factory<FirebaseStorage> {
  private final AppModule module;

  public AppModule_ProvideFirebaseStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseStorage get() {
    return provideInstance(module);
  }

  public static FirebaseStorage provideInstance(AppModule module) {
    return proxyProvideFirebaseStorage(module);
  }

  public static AppModule_ProvideFirebaseStorageFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseStorageFactory(module);
  }

  /**
   * Returns the module's storage instance; a null aborts with NullPointerException and the message
   * below instead of being handed on.
   */
  public static FirebaseStorage proxyProvideFirebaseStorage(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
