/*
 * Wires the splash screen's dependencies. A Builder takes a SplashModule and an AppComponent, and
 * build() checks that both were set. initialize() then chains providers so the presenter is built
 * from the module's view plus the auth repository, user session and storage repository that
 * AppComponent supplies. inject() hands that presenter to a SplashActivity. The presenter provider
 * is wrapped in DoubleCheck, so one component builds at most one presenter and every activity it
 * injects shares that instance.
 */
package cloud.fensalin.ygi.lecturer.view.splash;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Caching wrapper around splashPresenterProvider; it is assigned last in initialize() and read
   * only by injectSplashActivity().
   */
  private Provider<ISplashPresenter> bindPresenterProvider;

  /**
   * This provider and the two AppComponent-backed providers below cache nothing; each get() asks
   * AppComponent again.
   */
  private AuthRepositoryProvider provideAuthRepositoryProvider;

  private UserSessionProvider provideUserSessionProvider;

  private SplashModule_ProvideViewFactory provideViewProvider;

  private FirebaseStorageRepositoryProvider provideFirebaseStorageRepositoryProvider;

  private SplashPresenter_Factory splashPresenterProvider;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each provider must exist before the factory that takes it is created, so the four leaf
    // providers are set first, then the presenter factory, and the DoubleCheck wrapper last.
    this.provideViewProvider = SplashModule_ProvideViewFactory.create(builder.splashModule);
    this.provideAuthRepositoryProvider =
        new AuthRepositoryProvider(builder.appComponent);
    this.provideUserSessionProvider = new UserSessionProvider(builder.appComponent);
    this.provideFirebaseStorageRepositoryProvider =
        new FirebaseStorageRepositoryProvider(builder.appComponent);
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(
            provideViewProvider,
            provideAuthRepositoryProvider,
            provideUserSessionProvider,
            provideFirebaseStorageRepositoryProvider);
    // DoubleCheck runs the factory on the first get() and returns that same presenter on every
    // later get(). The raw cast lets a Provider<SplashPresenter> be stored as a
    // Provider<ISplashPresenter>, which is why the unchecked warning is suppressed.
    this.bindPresenterProvider = DoubleCheck.provider((Provider) splashPresenterProvider);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The first injection triggers presenter construction, which calls provideView() on the module
    // and the three AppComponent methods; a null from any of them throws NullPointerException
    // here.
    SplashActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {}

    public SplashComponent build() {
      // Throws IllegalStateException if either setter was never called, so a component is never
      // built half-wired.
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      // Null is rejected here with NullPointerException instead of waiting for build(); calling
      // this twice keeps the last module.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AuthRepositoryProvider implements Provider<IFirebaseAuthRepository> {
    private final AppComponent appComponent;

    AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IFirebaseAuthRepository get() {
      // Fetched on every get() with no caching; a null from AppComponent fails here instead of
      // reaching the presenter.
      return Preconditions.checkNotNull(
          appComponent.provideAuthRepository(),
          "Cannot return null from a non-@Nullable component method");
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
          appComponent.provideUserSession(),
          "Cannot return null from a non-@Nullable component method");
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
}
