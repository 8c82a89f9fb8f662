/*
 * Produces the AppDatabase: on each get() it resolves a Context from its provider and passes it to
 * DbModule.provideAppDatabase. create only stores the module and provider, provideInstance
 * resolves the Context, and proxyProvideAppDatabase makes the module call.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules;

import android.content.Context;

import cloud.fensalin.ygi.lecturer.common.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideAppDatabaseFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here; each call reaches the module again, so a single shared database
    // depends on the DoubleCheck wrapper the component puts around this factory.
    return provideInstance(module, contextProvider);
  }

  public static AppDatabase provideInstance(DbModule module, Provider<Context> contextProvider) {
    return proxyProvideAppDatabase(module, contextProvider.get());
  }

  public static DbModule_ProvideAppDatabaseFactory create(
      DbModule module, Provider<Context> contextProvider) {
    return new DbModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  /**
   * A null return from the module becomes a NullPointerException carrying this message.
   */
  public static AppDatabase proxyProvideAppDatabase(DbModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAppDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
