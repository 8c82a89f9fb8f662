/*
 * Connects a LoginSmsActivity to its presenter. The Builder needs a LoginSmsModule and an
 * AppComponent, and build refuses to proceed without both. initialize links the view provider from
 * the module and three providers backed by the AppComponent into the presenter factory, then wraps
 * that factory in DoubleCheck. Every inject call on one component instance therefore hands out the
 * same LoginSmsPresenter, created on first use.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerLoginSmsComponent implements LoginSmsComponent {
  private LoginSmsModule_ProvideLoginSmsViewFactory provideLoginSmsViewProvider;

  private AuthRepositoryProvider provideAuthRepositoryProvider;

  private UserSessionProvider provideUserSessionProvider;

  private FirebaseStorageRepositoryProvider provideFirebaseStorageRepositoryProvider;

  private LoginSmsPresenter_Factory loginSmsPresenterProvider;

  private Provider<ILoginSmsPresenter> bindPresenterProvider;

  private DaggerLoginSmsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideLoginSmsViewProvider = LoginSmsModule_ProvideLoginSmsViewFactory.create(builder.loginSmsModule);
    this.provideAuthRepositoryProvider =
        new AuthRepositoryProvider(builder.appComponent);
    this.provideUserSessionProvider =
        new UserSessionProvider(builder.appComponent);
    this.provideFirebaseStorageRepositoryProvider =
        new FirebaseStorageRepositoryProvider(builder.appComponent);
    // The arguments follow LoginSmsPresenter_Factory's order: view, auth, user session, storage.
    // This puts the user session before storage, unlike the login component. All four providers
    // must already be assigned, because the factory keeps the references it is given here.
    this.loginSmsPresenterProvider =
        LoginSmsPresenter_Factory.create(provideLoginSmsViewProvider, provideAuthRepositoryProvider, provideUserSessionProvider, provideFirebaseStorageRepositoryProvider);
    // Caches the first presenter built, so later inject calls reuse it instead of building a new
    // one. The raw cast bridges the factory's LoginSmsPresenter type and the ILoginSmsPresenter
    // field type.
    this.bindPresenterProvider = DoubleCheck.provider((Provider) loginSmsPresenterProvider);
  }

  @Override
  public void inject(LoginSmsActivity activity) {
    injectLoginSmsActivity(activity);
  }

  /**
   * The first call creates the presenter and fetches its dependencies from the AppComponent; later
   * calls reuse it. The same activity is returned after its presenter field is set.
   */
  private LoginSmsActivity injectLoginSmsActivity(LoginSmsActivity instance) {
    LoginSmsActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  private static class AuthRepositoryProvider implements Provider<IFirebaseAuthRepository> {
    private final AppComponent appComponent;

    AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IFirebaseAuthRepository get() {
      // Calls the AppComponent on each get call and throws a NullPointerException with this
      // message when it returns null. The failure therefore appears while the presenter is being
      // built.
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
    private LoginSmsModule loginSmsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LoginSmsComponent build() {
      // Throws an IllegalStateException naming LoginSmsModule if its setter was skipped; the next
      // line checks appComponent the same way.
      Preconditions.checkBuilderRequirement(loginSmsModule, LoginSmsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginSmsComponent(this);
    }

    public Builder loginSmsModule(LoginSmsModule loginSmsModule) {
      // Null is rejected here, so build only has to catch setters that were never called.
      this.loginSmsModule = Preconditions.checkNotNull(loginSmsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
