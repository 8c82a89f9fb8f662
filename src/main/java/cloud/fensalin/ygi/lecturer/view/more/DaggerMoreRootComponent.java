/*
 * Wires the "more" screen with Dagger. A Builder collects a MoreRootModule and an AppComponent.
 * initialize then links the providers: the view comes from the module, the UserSession comes from
 * the AppComponent, and both feed MoreRootPresenter_Factory. That factory is wrapped in
 * DoubleCheck, so every inject call on one component instance gives the fragment the same
 * presenter. build throws unless both parts were supplied.
 */
package cloud.fensalin.ygi.lecturer.view.more;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.UserSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMoreRootComponent implements MoreRootComponent {
  /**
   * Memoized binding: the first get builds the presenter, and every later call returns that same
   * object for as long as this component lives.
   */
  private Provider<Presenter> bindPresenterProvider;

  private MoreRootPresenter_Factory moreRootPresenterProvider;

  private MoreRootModule_ProvideViewFactory provideViewProvider;

  /**
   * Adapter that asks the AppComponent for the session only when the presenter is first built, not
   * when the component is constructed.
   */
  private UserSessionProvider provideUserSessionProvider;

  private DaggerMoreRootComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Providers are created in dependency order, because each factory keeps the providers it
    // receives. Building the presenter factory first would capture null fields.
    this.provideViewProvider = MoreRootModule_ProvideViewFactory.create(builder.moreRootModule);

    this.provideUserSessionProvider = new UserSessionProvider(builder.appComponent);

    this.moreRootPresenterProvider =
        MoreRootPresenter_Factory.create(provideViewProvider, provideUserSessionProvider);

    // The raw cast lets the MoreRootPresenter factory fill the Provider<Presenter> field.
    // DoubleCheck adds the one-instance caching.
    this.bindPresenterProvider = DoubleCheck.provider((Provider) moreRootPresenterProvider);
  }

  @Override
  public void inject(MoreRootFragment fragment) {
    injectMoreRootFragment(fragment);
  }

  private MoreRootFragment injectMoreRootFragment(MoreRootFragment instance) {
    // The presenter, and through it the module's view and the app component's session, is resolved
    // here on the first inject rather than at build time.
    MoreRootFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MoreRootModule moreRootModule;

    private AppComponent appComponent;

    private Builder() {}

    public MoreRootComponent build() {
      // Throws IllegalStateException naming the missing class if the matching setter was never
      // called.
      Preconditions.checkBuilderRequirement(moreRootModule, MoreRootModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMoreRootComponent(this);
    }

    public Builder moreRootModule(MoreRootModule moreRootModule) {
      // A null argument fails here with NullPointerException, not later in build.
      this.moreRootModule = Preconditions.checkNotNull(moreRootModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class UserSessionProvider implements Provider<UserSession> {
    private final AppComponent appComponent;

    UserSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserSession get() {
      // Not cached by this adapter. A null session from the app component becomes a
      // NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponent.provideUserSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
