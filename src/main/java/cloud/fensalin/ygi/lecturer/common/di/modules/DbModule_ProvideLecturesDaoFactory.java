/*
 * Produces the LecturesDataDao by resolving an AppDatabase from its provider and asking
 * DbModule.provideLecturesDao for the DAO. A null result from the module becomes a
 * NullPointerException.
 */
package cloud.fensalin.ygi.lecturer.common.di.modules;

import cloud.fensalin.ygi.lecturer.common.database.AppDatabase;
import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideLecturesDaoFactory implements Factory<LecturesDataDao> {
  private final DbModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DbModule_ProvideLecturesDaoFactory(DbModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LecturesDataDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static LecturesDataDao provideInstance(DbModule module,
      Provider<AppDatabase> databaseProvider) {
    // The database provider is read on every call. With the component's cached provider, that
    // means each DAO request draws on the same AppDatabase.
    return proxyProvideLecturesDao(module, databaseProvider.get());
  }

  public static DbModule_ProvideLecturesDaoFactory create(DbModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DbModule_ProvideLecturesDaoFactory(module, databaseProvider);
  }

  /**
   * Takes an already-resolved AppDatabase, so it can be called without any provider at all.
   */
  public static LecturesDataDao proxyProvideLecturesDao(DbModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideLecturesDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
