/*
 * Wires the main screen: a Builder collects an AppComponent and a MainModule, initialize turns
 * them into providers, and inject hands a presenter to a MainActivity. Seven dependencies come
 * from the AppComponent through small adapter classes, and the view comes from the MainModule.
 * MainPresenter_Factory combines all eight into a presenter. The presenter provider is wrapped so
 * one component builds at most one presenter and gives that same instance to every activity it
 * injects. Both builder inputs must be set before build, and inject can only be reached on a built
 * component.
 */
package cloud.fensalin.ygi.lecturer.view.main;

import android.app.Application;
import android.content.ContentResolver;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerMainComponent implements MainComponent {
  /**
   * Caching wrapper around mainPresenterProvider; it is the only field inject reads, and it is set
   * last in initialize.
   */
  private Provider<IMainPresenter> bindPresenterProvider;

  private ApplicationProvider applicationProvider;

  private AuthRepositoryProvider authRepositoryProvider;

  private ContentResolverProvider contentResolverProvider;

  private DownloadsSessionProvider downloadsSessionProvider;

  private FirebaseStorageRepositoryProvider firebaseStorageRepositoryProvider;

  private LecturesStatsProvider lecturesStatsProvider;

  private MainModule_ProvideMainViewFactory mainModule_ProvideMainViewProvider;

  private MainPresenter_Factory mainPresenterProvider;

  private UserSessionProvider userSessionProvider;

  /**
   * Only reachable through Builder.build, which has already rejected a missing module or app
   * component, so initialize reads both without null checks.
   */
  private DaggerMainComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps the module so the view is requested from MainModule.provideMainView only when a
    // presenter is built, not here.
    this.mainModule_ProvideMainViewProvider =
        MainModule_ProvideMainViewFactory.create(builder.mainModule);

    // Each adapter keeps only the AppComponent reference; no app-level object is fetched until a
    // presenter is built.
    this.authRepositoryProvider = new AuthRepositoryProvider(builder.appComponent);

    this.userSessionProvider = new UserSessionProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.lecturesStatsProvider = new LecturesStatsProvider(builder.appComponent);

    this.downloadsSessionProvider = new DownloadsSessionProvider(builder.appComponent);

    this.firebaseStorageRepositoryProvider =
        new FirebaseStorageRepositoryProvider(builder.appComponent);

    this.contentResolverProvider = new ContentResolverProvider(builder.appComponent);

    // Must run after all seven adapters and the view factory are assigned, because the factory
    // stores these references as they are now; moving it earlier would hand it nulls and fail with
    // a NullPointerException once a presenter is built.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            mainModule_ProvideMainViewProvider,
            authRepositoryProvider,
            userSessionProvider,
            applicationProvider,
            lecturesStatsProvider,
            downloadsSessionProvider,
            firebaseStorageRepositoryProvider,
            contentResolverProvider);

    // DoubleCheck caches the first presenter so later get calls return the same instance; the raw
    // cast lets a Provider of MainPresenter be stored as a Provider of IMainPresenter, which is
    // the unchecked conversion initialize suppresses.
    this.bindPresenterProvider = DoubleCheck.provider((Provider) mainPresenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * The first injection through this component builds the presenter; a second activity injected
   * through the same component receives that same presenter, not a new one.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private MainModule mainModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class if mainModule or appComponent was
     * never set, so a half-configured component is never built.
     */
    public MainComponent build() {
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException rather than later at build time.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }
  }

  /**
   * Adapts one AppComponent method to a Provider; every get calls the component again without
   * caching, and a null result throws NullPointerException with the given message. The six
   * adapters below follow the same pattern for their own method.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.provideApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthRepositoryProvider implements Provider<IFirebaseAuthRepository> {
    private final AppComponent appComponent;

    AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IFirebaseAuthRepository get() {
      return Preconditions.checkNotNull(
          appComponent.provideAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContentResolverProvider implements Provider<ContentResolver> {
    private final AppComponent appComponent;

    ContentResolverProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ContentResolver get() {
      return Preconditions.checkNotNull(
          appComponent.provideContentResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DownloadsSessionProvider implements Provider<IDownloadsSession> {
    private final AppComponent appComponent;

    DownloadsSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IDownloadsSession get() {
      return Preconditions.checkNotNull(
          appComponent.provideDownloadsSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FirebaseStorageRepositoryProvider
      implements Provider<IFirebaseStorageRepository> {
    private final AppComponent appComponent;

    FirebaseStorageRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IFirebaseStorageRepository get() {
      return Preconditions.checkNotNull(
          appComponent.provideFirebaseStorageRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LecturesStatsProvider implements Provider<IStats> {
    private final AppComponent appComponent;

    LecturesStatsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IStats get() {
      return Preconditions.checkNotNull(
          appComponent.provideLecturesStats(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserSessionProvider implements Provider<UserSession> {
    private final AppComponent appComponent;

    UserSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserSession get() {
      return Preconditions.checkNotNull(
          appComponent.provideUserSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
