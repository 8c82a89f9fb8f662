/*
 * Connects a LoginActivity to its presenter. The Builder collects a LoginModule and an
 * AppComponent, and build checks that both are present before constructing the component.
 * initialize chains the providers so that the presenter factory takes its view from the module,
 * and its auth repository, storage repository and user session from the AppComponent. inject then
 * gives the activity the presenter held behind DoubleCheck. So each component instance builds at
 * most one presenter, and every activity it injects shares that presenter.
 */
package cloud.fensalin.ygi.lecturer.view.login;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerLoginComponent implements LoginComponent {
  private LoginModule_ProvideLoginViewFactory provideLoginViewProvider;

  private AuthRepositoryProvider provideAuthRepositoryProvider;

  private FirebaseStorageRepositoryProvider provideFirebaseStorageRepositoryProvider;

  private UserSessionProvider provideUserSessionProvider;

  private LoginPresenter_Factory loginPresenterProvider;

  private Provider<ILoginPresenter> bindLoginPresenterProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideLoginViewProvider = LoginModule_ProvideLoginViewFactory.create(builder.loginModule);
    this.provideAuthRepositoryProvider =
        new AuthRepositoryProvider(builder.appComponent);
    this.provideFirebaseStorageRepositoryProvider =
        new FirebaseStorageRepositoryProvider(builder.appComponent);
    this.provideUserSessionProvider =
        new UserSessionProvider(builder.appComponent);
    // The four providers above must be assigned before this line, because the factory stores
    // whatever references it receives here and would otherwise hold nulls.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(provideLoginViewProvider, provideAuthRepositoryProvider, provideFirebaseStorageRepositoryProvider, provideUserSessionProvider);
    // DoubleCheck keeps the first presenter it creates. Without it, each inject call would build a
    // new LoginPresenter and fetch fresh dependencies. The raw cast is needed because the factory
    // yields LoginPresenter, while the field is typed by ILoginPresenter.
    this.bindLoginPresenterProvider = DoubleCheck.provider((Provider) loginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * The first call here is when the presenter and its three AppComponent dependencies are actually
   * created. Later calls reuse the cached presenter. The same activity is returned after its field
   * is set.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, bindLoginPresenterProvider.get());
    return instance;
  }

  private static class AuthRepositoryProvider implements Provider<IFirebaseAuthRepository> {
    private final AppComponent appComponent;

    AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IFirebaseAuthRepository get() {
      // Asks the AppComponent again on every get call and throws a NullPointerException with this
      // message if the result is null. A missing binding therefore fails while the presenter is
      // being built, not later in use.
      return Preconditions.checkNotNull(
          appComponent.provideAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FirebaseStorageRepositoryProvider implements Provider<IFirebaseStorageRepository> {
    private final AppComponent appComponent;

    FirebaseStorageRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IFirebaseStorageRepository get() {
      return Preconditions.checkNotNull(
          appComponent.provideFirebaseStorageRepository(), "Cannot return null from a non-@Nullable component method");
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

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LoginComponent build() {
      // Throws an IllegalStateException naming LoginModule if loginModule was never called; the
      // next line does the same for appComponent.
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // Null is rejected at the setter, so the checks in build only catch a setter that was
      // skipped.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
