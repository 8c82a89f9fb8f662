/*
 * Wires the start screen's dependencies. A Builder takes a StartModule and an AppComponent, and
 * build() checks that both were set. initialize() then chains providers so the presenter is built
 * from the module's start view plus the auth repository, user session and storage repository that
 * AppComponent supplies. inject() hands that presenter to a StartActivity. DoubleCheck wraps the
 * presenter provider, so one component builds at most one presenter and every activity it injects
 * shares that instance.
 */
package cloud.fensalin.ygi.lecturer.view.start;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStartComponent implements StartComponent {
  /**
   * Caching wrapper around startPresenterProvider; it is assigned last in initialize() and read
   * only by injectStartActivity().
   */
  private Provider<IStartPresenter> bindStartPresenterProvider;

  /**
   * This provider and the two AppComponent-backed providers below cache nothing; each get() asks
   * AppComponent again.
   */
  private AuthRepositoryProvider provideAuthRepositoryProvider;

  private UserSessionProvider provideUserSessionProvider;

  private FirebaseStorageRepositoryProvider provideFirebaseStorageRepositoryProvider;

  private StartModule_ProvideStartViewFactory provideStartViewProvider;

  private StartPresenter_Factory startPresenterProvider;

  private DaggerStartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each provider must exist before the factory that takes it is created, so the four leaf
    // providers come first, then the presenter factory, and the DoubleCheck wrapper last.
    this.provideStartViewProvider = StartModule_ProvideStartViewFactory.create(builder.startModule);
    this.provideAuthRepositoryProvider =
        new AuthRepositoryProvider(builder.appComponent);
    this.provideUserSessionProvider = new UserSessionProvider(builder.appComponent);
    this.provideFirebaseStorageRepositoryProvider =
        new FirebaseStorageRepositoryProvider(builder.appComponent);
    this.startPresenterProvider =
        StartPresenter_Factory.create(
            provideStartViewProvider,
            provideAuthRepositoryProvider,
            provideUserSessionProvider,
            provideFirebaseStorageRepositoryProvider);
    // DoubleCheck runs the factory on the first get() and returns that same presenter afterwards.
    // The raw cast lets a Provider<StartPresenter> be stored as a Provider<IStartPresenter>, which
    // is why the unchecked warning is suppressed.
    this.bindStartPresenterProvider = DoubleCheck.provider((Provider) startPresenterProvider);
  }

  @Override
  public void inject(StartActivity startActivity) {
    injectStartActivity(startActivity);
  }

  private StartActivity injectStartActivity(StartActivity instance) {
    // The first injection triggers presenter construction, which calls provideStartView() on the
    // module and the three AppComponent methods; a null from any of them throws
    // NullPointerException here.
    StartActivity_MembersInjector.injectPresenter(instance, bindStartPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private StartModule startModule;

    private AppComponent appComponent;

    private Builder() {}

    public StartComponent build() {
      // Throws IllegalStateException if either setter was never called, so a component is never
      // built half-wired.
      Preconditions.checkBuilderRequirement(startModule, StartModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStartComponent(this);
    }

    public Builder startModule(StartModule startModule) {
      // Null is rejected here with NullPointerException instead of waiting for build(); calling
      // this twice keeps the last module.
      this.startModule = Preconditions.checkNotNull(startModule);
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
