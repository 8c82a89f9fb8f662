/*
 * Assembles the app's object graph. The nested Builder collects module instances, insists on an
 * AppModule and fills in default instances for the other five modules, then hands itself to the
 * private constructor. The constructor wires every binding into a Provider field. Each field is
 * wrapped in DoubleCheck, so its value is built on the first get() and then reused for the life of
 * this component. Providers are created in dependency order, so later factories (user session,
 * downloads, stats, repositories, DAO) receive the already-assigned Context, Gson, Firebase and
 * database providers. The AppComponent methods read those cached values, except
 * provideApplication, which goes straight to the module.
 */
package cloud.fensalin.ygi.lecturer.common.di;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;

import cloud.fensalin.ygi.lecturer.common.database.AppDatabase;
import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.common.di.modules.DbModule;
import cloud.fensalin.ygi.lecturer.common.di.modules.DbModule_ProvideAppDatabaseFactory;
import cloud.fensalin.ygi.lecturer.common.di.modules.DbModule_ProvideLecturesDaoFactory;
import cloud.fensalin.ygi.lecturer.common.di.modules.DownloadsModule;
import cloud.fensalin.ygi.lecturer.common.di.modules.DownloadsModule_ProvideDownloadsFactory;
import cloud.fensalin.ygi.lecturer.common.di.modules.NetworkModule;
import cloud.fensalin.ygi.lecturer.common.di.modules.NetworkModule_ProvideAuthRepositoryFactory;
import cloud.fensalin.ygi.lecturer.common.di.modules.NetworkModule_ProvideFirebaseStorageRepositoryFactory;
import cloud.fensalin.ygi.lecturer.common.di.modules.StatsModule;
import cloud.fensalin.ygi.lecturer.common.di.modules.StatsModule_ProvideLecturesStatsFactory;
import cloud.fensalin.ygi.lecturer.common.di.modules.UserSessionModule;
import cloud.fensalin.ygi.lecturer.common.di.modules.UserSessionModule_ProvideFactory;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.jakewharton.rxrelay2.Relay;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every Provider field is assigned once in initialize and never reassigned; because each is a
   * DoubleCheck wrapper, repeated get() calls return the same instance.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<Relay<Object>> provideBusProvider;

  private Provider<Context> provideContextProvider;

  private Provider<UserSession> provideUserSessionProvider;

  private Provider<IDownloadsSession> provideDownloadsProvider;

  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  private Provider<FirebaseStorage> provideFirebaseStorageProvider;

  private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;

  private Provider<IFirebaseAuthRepository> provideAuthRepositoryProvider;

  private Provider<IFirebaseStorageRepository> provideFirebaseStorageRepositoryProvider;

  private Provider<IStats> provideLecturesStatsProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<LecturesDataDao> provideLecturesDaoProvider;

  /**
   * Kept in its own field because provideApplication calls the module directly instead of going
   * through a cached provider.
   */
  private AppModule appModule;

  /**
   * Only build() calls this constructor, after it has checked appModule and put defaults in the
   * other module fields, so none of the builder's modules is null here.
   */
  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory stores the Provider fields as they are when it is created. Context
   * and Gson therefore come before the session, downloads and stats factories, FirebaseAuth and
   * FirebaseDatabase before the repositories, and AppDatabase before the DAO. Moving a line above
   * its inputs would hand a null provider to the factory, which would then throw on its first
   * get().
   */
  private void initialize(final Builder builder) {
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    this.provideBusProvider = DoubleCheck.provider(AppModule_ProvideBusFactory.create(builder.appModule));
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Trace of the first provideUserSession() call: DoubleCheck has no cached value, so it runs
    // the factory. The factory pulls Context and Gson from their own cached providers and calls
    // the module. Every later call returns that same UserSession.
    this.provideUserSessionProvider = DoubleCheck.provider(UserSessionModule_ProvideFactory.create(builder.userSessionModule, provideContextProvider, provideGsonProvider));
    this.provideDownloadsProvider = DoubleCheck.provider(DownloadsModule_ProvideDownloadsFactory.create(builder.downloadsModule, provideContextProvider, provideGsonProvider));
    this.provideFirebaseInstanceIdProvider = DoubleCheck.provider(AppModule_ProvideFirebaseInstanceIdFactory.create(builder.appModule));
    this.provideFirebaseAuthProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAuthFactory.create(builder.appModule));
    this.provideFirebaseStorageProvider = DoubleCheck.provider(AppModule_ProvideFirebaseStorageFactory.create(builder.appModule));
    this.provideFirebaseDatabaseProvider = DoubleCheck.provider(AppModule_ProvideFirebaseDatabaseFactory.create(builder.appModule));
    this.provideAuthRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideAuthRepositoryFactory.create(builder.networkModule, provideFirebaseAuthProvider, provideContextProvider));
    // Built from the FirebaseDatabase and Context providers, both already assigned above.
    this.provideFirebaseStorageRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideFirebaseStorageRepositoryFactory.create(builder.networkModule, provideFirebaseDatabaseProvider, provideContextProvider));
    this.provideLecturesStatsProvider = DoubleCheck.provider(StatsModule_ProvideLecturesStatsFactory.create(builder.statsModule, provideContextProvider, provideGsonProvider));
    this.provideContentResolverProvider = DoubleCheck.provider(AppModule_ProvideContentResolverFactory.create(builder.appModule));
    this.provideAppDatabaseProvider = DoubleCheck.provider(DbModule_ProvideAppDatabaseFactory.create(builder.dbModule, provideContextProvider));
    // The DAO factory takes the cached AppDatabase provider, so the DAO is obtained from the same
    // database instance that provideDb() returns.
    this.provideLecturesDaoProvider = DoubleCheck.provider(DbModule_ProvideLecturesDaoFactory.create(builder.dbModule, provideAppDatabaseProvider));
  }

  /**
   * Not cached by this component: each call goes through the static proxy to the AppModule.
   */
  @Override
  public Application provideApplication() {
    return AppModule_ProvideApplicationFactory.proxyProvideApplication(appModule);
  }

  /**
   * This is the same Gson instance that the user session, downloads and stats factories received
   * during initialize.
   */
  @Override
  public Gson provideGson() {
    return provideGsonProvider.get();
  }

  @Override
  public Relay<Object> provideEventBus() {
    return provideBusProvider.get();
  }

  @Override
  public Context provideContext() {
    return provideContextProvider.get();
  }

  @Override
  public UserSession provideUserSession() {
    return provideUserSessionProvider.get();
  }

  @Override
  public IDownloadsSession provideDownloadsSession() {
    return provideDownloadsProvider.get();
  }

  @Override
  public FirebaseInstanceId provideFirebaseInstanceId() {
    return provideFirebaseInstanceIdProvider.get();
  }

  @Override
  public FirebaseAuth provideFirebaseAuth() {
    return provideFirebaseAuthProvider.get();
  }

  @Override
  public FirebaseStorage provideFirebaseStorage() {
    return provideFirebaseStorageProvider.get();
  }

  @Override
  public FirebaseDatabase provideFirebaseDatabase() {
    return provideFirebaseDatabaseProvider.get();
  }

  @Override
  public IFirebaseAuthRepository provideAuthRepository() {
    return provideAuthRepositoryProvider.get();
  }

  @Override
  public IFirebaseStorageRepository provideFirebaseStorageRepository() {
    return provideFirebaseStorageRepositoryProvider.get();
  }

  @Override
  public IStats provideLecturesStats() {
    return provideLecturesStatsProvider.get();
  }

  @Override
  public ContentResolver provideContentResolver() {
    return provideContentResolverProvider.get();
  }

  @Override
  public AppDatabase provideDb() {
    return provideAppDatabaseProvider.get();
  }

  @Override
  public LecturesDataDao provideLecturesDao() {
    return provideLecturesDaoProvider.get();
  }

  /**
   * Collects module instances before the component exists. Each setter rejects null at once with a
   * NullPointerException and returns this, so setters can be chained in any order; calling one
   * twice keeps the last module.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private StatsModule statsModule;

    private DownloadsModule downloadsModule;

    private UserSessionModule userSessionModule;

    private DbModule dbModule;

    private Builder() {
    }

    /**
     * Only AppModule is mandatory; if it is missing, checkBuilderRequirement throws
     * IllegalStateException. The other five fall back to no-argument instances, so
     * builder().appModule(m).build() still gets a default DbModule, NetworkModule and so on.
     * Callers set them only to substitute a different module.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (userSessionModule == null) {
        this.userSessionModule = new UserSessionModule();
      }
      if (downloadsModule == null) {
        this.downloadsModule = new DownloadsModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (statsModule == null) {
        this.statsModule = new StatsModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder statsModule(StatsModule statsModule) {
      this.statsModule = Preconditions.checkNotNull(statsModule);
      return this;
    }

    public Builder downloadsModule(DownloadsModule downloadsModule) {
      this.downloadsModule = Preconditions.checkNotNull(downloadsModule);
      return this;
    }

    public Builder userSessionModule(UserSessionModule userSessionModule) {
      this.userSessionModule = Preconditions.checkNotNull(userSessionModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }
  }
}
