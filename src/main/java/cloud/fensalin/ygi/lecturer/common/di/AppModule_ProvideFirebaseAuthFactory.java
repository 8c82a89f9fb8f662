/*
 * Adapts AppModule.provideFirebaseAuth into a Factory<FirebaseAuth>. get(), provideInstance and
 * proxyProvideFirebaseAuth form one chain that ends in the module call.
 */
package cloud.fensalin.ygi.lecturer.common.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final AppModule module;

  public AppModule_ProvideFirebaseAuthFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    return provideInstance(module);
  }

  public static FirebaseAuth provideInstance(AppModule module) {
    return proxyProvideFirebaseAuth(module);
  }

  public static AppModule_ProvideFirebaseAuthFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseAuthFactory(module);
  }

  /**
   * No instance is stored here; a null result throws NullPointerException with the message below.
   */
  public static FirebaseAuth proxyProvideFirebaseAuth(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseAuth(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
