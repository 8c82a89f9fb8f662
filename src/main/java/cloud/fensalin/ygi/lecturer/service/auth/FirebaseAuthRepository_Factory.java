/*
 * Builds FirebaseAuthRepository objects for Dagger from a FirebaseAuth provider and a Context
 * provider. get delegates to the static provideInstance, which resolves both providers and passes
 * them to the constructor, auth first and context second. newFirebaseAuthRepository does the same
 * with values already held, and create just stores the two providers.
 */
package cloud.fensalin.ygi.lecturer.service.auth;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAuthRepository_Factory implements Factory<FirebaseAuthRepository> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<Context> contextProvider;

  public FirebaseAuthRepository_Factory(Provider<FirebaseAuth> authProvider,
      Provider<Context> contextProvider) {
    this.authProvider = authProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAuthRepository get() {
    // Nothing is memoized, so repeated calls produce separate repositories, each holding whatever
    // the providers return at that moment.
    return provideInstance(authProvider, contextProvider);
  }

  public static FirebaseAuthRepository provideInstance(Provider<FirebaseAuth> authProvider,
      Provider<Context> contextProvider) {
    return new FirebaseAuthRepository(authProvider.get(), contextProvider.get());
  }

  public static FirebaseAuthRepository_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<Context> contextProvider) {
    return new FirebaseAuthRepository_Factory(authProvider, contextProvider);
  }

  public static FirebaseAuthRepository newFirebaseAuthRepository(FirebaseAuth auth,
      Context context) {
    return new FirebaseAuthRepository(auth, context);
  }
}
