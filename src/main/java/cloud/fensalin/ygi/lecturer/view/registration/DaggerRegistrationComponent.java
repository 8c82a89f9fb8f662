/*
 * Wires the registration screen. The Builder takes a RegistrationModule and an AppComponent.
 * initialize creates providers for the view (from the module) and for the auth repository and user
 * session (both from the AppComponent). It passes all three to RegistrationPresenter_Factory and
 * wraps the result in DoubleCheck. inject then gives the activity one cached
 * IRegistrationPresenter, built on first use. build requires both parts.
 */
package cloud.fensalin.ygi.lecturer.view.registration;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegistrationComponent implements RegistrationComponent {
  /**
   * Holds one presenter per component instance. Two activities injected by the same component
   * would share it.
   */
  private Provider<IRegistrationPresenter> bindRegistrationPresenterProvider;

  private RegistrationPresenter_Factory registrationPresenterProvider;

  private RegistrationModule_ProvideRegistrationViewFactory provideRegistrationViewProvider;

  /**
   * Adapter that pulls the auth repository from the AppComponent on each get.
   */
  private AuthRepositoryProvider authRepositoryProvider;

  private UserSessionProvider provideUserSessionProvider;

  private DaggerRegistrationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Module-backed view factory. Its null check means the presenter always gets a non-null view.
    this.provideRegistrationViewProvider =
        RegistrationModule_ProvideRegistrationViewFactory.create(
            builder.registrationModule);

    // Both adapters keep the same AppComponent. Nothing is requested from it until the presenter
    // is first needed.
    this.authRepositoryProvider = new AuthRepositoryProvider(builder.appComponent);

    this.provideUserSessionProvider = new UserSessionProvider(builder.appComponent);

    // The argument order must match the factory's parameters: view, then auth, then session.
    this.registrationPresenterProvider =
        RegistrationPresenter_Factory.create(
            provideRegistrationViewProvider,
            authRepositoryProvider,
            provideUserSessionProvider);

    // The raw cast lets a RegistrationPresenter factory fill the interface-typed field.
    // DoubleCheck builds the presenter lazily, once, with locking.
    this.bindRegistrationPresenterProvider =
        DoubleCheck.provider((Provider) registrationPresenterProvider);
  }

  @Override
  public void inject(RegistrationActivity activity) {
    injectRegistrationActivity(activity);
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    // The first call builds the presenter and triggers the fetches from the module and app
    // component. Later calls reuse that presenter.
    RegistrationActivity_MembersInjector.injectPresenter(instance, bindRegistrationPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RegistrationModule registrationModule;

    private AppComponent appComponent;

    private Builder() {}

    public RegistrationComponent build() {
      // Throws IllegalStateException naming RegistrationModule if registrationModule was never
      // called. The next line does the same check for AppComponent.
      Preconditions.checkBuilderRequirement(registrationModule, RegistrationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRegistrationComponent(this);
    }

    public Builder registrationModule(RegistrationModule registrationModule) {
      // A null module fails immediately with NullPointerException.
      this.registrationModule = Preconditions.checkNotNull(registrationModule);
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
      // A null from provideAuthRepository becomes a NullPointerException with this message.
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
      // Same null rule as the auth adapter, applied to provideUserSession.
      return Preconditions.checkNotNull(
          appComponent.provideUserSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
