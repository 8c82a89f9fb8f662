/*
 * Presents AppModule.provideFirebaseInstanceId as a Factory<FirebaseInstanceId>. The static
 * create() builds it around one module, and get() reaches the module only through provideInstance
 * and then proxyProvideFirebaseInstanceId.
 */
package cloud.fensalin.ygi.lecturer.common.di;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseInstanceIdFactory implements Factory<FirebaseInstanceId> {
  private final AppModule module;

  public AppModule_ProvideFirebaseInstanceIdFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseInstanceId get() {
    return provideInstance(module);
  }

  public static FirebaseInstanceId provideInstance(AppModule module) {
    return proxyProvideFirebaseInstanceId(module);
  }

  public static AppModule_ProvideFirebaseInstanceIdFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseInstanceIdFactory(module);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with this message before
   * any caller receives the value.
   */
  public static FirebaseInstanceId proxyProvideFirebaseInstanceId(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseInstanceId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
