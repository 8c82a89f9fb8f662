/*
 * Wires the favorites root screen. The Builder collects a FavoritesRootModule and an AppComponent,
 * and build refuses to continue unless both are set. initialize chains a view provider and a
 * user-session provider into a presenter factory and wraps that factory in DoubleCheck. inject
 * then places the cached presenter into the fragment, so every fragment injected through one
 * component instance shares a single presenter, created on the first inject.
 */
package cloud.fensalin.ygi.lecturer.view.favorites;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.UserSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFavoritesRootComponent implements FavoritesRootComponent {
  /**
   * Caching provider: DoubleCheck keeps the first result, so the view and user session read on the
   * first get stay fixed for this component. The raw (Provider) cast lets the concrete
   * FavoritesRootPresenter factory serve the interface binding.
   */
  private Provider<IFavoritesRootPresenter> bindPresenterProvider;

  private FavoritesRootPresenter_Factory favoritesRootPresenterProvider;

  private AppComponentUserSessionProvider provideUserSessionProvider;

  private FavoritesRootModule_ProvideViewFactory provideViewProvider;

  private DaggerFavoritesRootComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call captures the field values it is given. The view and
   * session providers must be assigned before the presenter factory is built, and the factory
   * before it is wrapped. Nothing is resolved here; provideView and provideUserSession first run
   * on the first bindPresenterProvider.get().
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        FavoritesRootModule_ProvideViewFactory.create(builder.favoritesRootModule);
    this.provideUserSessionProvider = new AppComponentUserSessionProvider(builder.appComponent);
    this.favoritesRootPresenterProvider =
        FavoritesRootPresenter_Factory.create(provideViewProvider, provideUserSessionProvider);
    this.bindPresenterProvider = DoubleCheck.provider((Provider) favoritesRootPresenterProvider);
  }

  @Override
  public void inject(FavoritesRootFragment favoritesRootFragment) {
    injectFavoritesRootFragment(favoritesRootFragment);
  }

  private FavoritesRootFragment injectFavoritesRootFragment(
      FavoritesRootFragment instance) {
    // The first call builds the presenter through the whole chain. Later calls, even for a
    // different fragment, return that same instance.
    FavoritesRootFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FavoritesRootModule favoritesRootModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when a setter was never called, so no
     * component can exist without its module and parent component.
     */
    public FavoritesRootComponent build() {
      Preconditions.checkBuilderRequirement(favoritesRootModule, FavoritesRootModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFavoritesRootComponent(this);
    }

    public Builder favoritesRootModule(FavoritesRootModule favoritesRootModule) {
      this.favoritesRootModule = Preconditions.checkNotNull(favoritesRootModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component to a Provider. Each get asks the AppComponent again; only the
   * DoubleCheck wrapper above it caches.
   */
  private static class AppComponentUserSessionProvider implements Provider<UserSession> {
    private final AppComponent appComponent;

    AppComponentUserSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserSession get() {
      // A null session throws NullPointerException here, so a null never reaches the presenter.
      return Preconditions.checkNotNull(appComponent.provideUserSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
