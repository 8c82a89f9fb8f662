/*
 * Creates an AuthRepository from an IFirebaseAuthRepository source and an Android Context, taking
 * both from their providers anew on every get. The factory reuses no instance. create wraps the
 * two providers for later calls, while newAuthRepository builds directly from values the caller
 * already holds.
 */
package cloud.fensalin.ygi.lecturer.service.rest.repository;

import android.content.Context;

import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<IFirebaseAuthRepository> sourceProvider;

  private final Provider<Context> contextProvider;

  public AuthRepository_Factory(Provider<IFirebaseAuthRepository> sourceProvider,
      Provider<Context> contextProvider) {
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    return provideInstance(sourceProvider, contextProvider);
  }

  public static AuthRepository provideInstance(
      Provider<IFirebaseAuthRepository> sourceProvider, Provider<Context> contextProvider) {
    // The source is fetched before the context, and both go to the constructor in that order,
    // matching its parameter list.
    return new AuthRepository(sourceProvider.get(), contextProvider.get());
  }

  public static AuthRepository_Factory create(
      Provider<IFirebaseAuthRepository> sourceProvider, Provider<Context> contextProvider) {
    return new AuthRepository_Factory(sourceProvider, contextProvider);
  }

  public static AuthRepository newAuthRepository(IFirebaseAuthRepository source, Context context) {
    return new AuthRepository(source, context);
  }
}
