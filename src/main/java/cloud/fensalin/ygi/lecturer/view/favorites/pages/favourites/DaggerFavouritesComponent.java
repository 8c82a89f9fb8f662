/*
 * Builds the object graph that gives a FavouritesFragment its presenter. The Builder must receive
 * both a FavouritesModule and an AppComponent before build(). initialize then wires six providers
 * into FavouritesPresenter_Factory: the view comes from the module, and five adapters read the
 * other values from the AppComponent. Each inject call asks one scoped provider for the presenter,
 * so every fragment injected through the same component instance gets the same presenter, which is
 * built on the first inject.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFavouritesComponent implements FavouritesComponent {
  private FavouritesModule_ProvideViewFactory viewProvider;

  private UserSessionProvider userSessionProvider;

  private ApplicationProvider applicationProvider;

  private FirebaseStorageRepositoryProvider firebaseStorageRepositoryProvider;

  private LecturesStatsProvider lecturesStatsProvider;

  private DownloadsSessionProvider downloadsSessionProvider;

  private FavouritesPresenter_Factory favouritesPresenterProvider;

  private Provider<IFavouritesPresenter> bindPresenterProvider;

  private DaggerFavouritesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // This provider does not cache: each get() calls FavouritesModule.provideView() again.
    this.viewProvider = FavouritesModule_ProvideViewFactory.create(builder.favouritesModule);
    // The adapters only store the AppComponent reference and call nothing here. They query it on
    // each get(), and a null return then fails with NullPointerException.
    this.userSessionProvider = new UserSessionProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.firebaseStorageRepositoryProvider =
        new FirebaseStorageRepositoryProvider(builder.appComponent);
    this.lecturesStatsProvider = new LecturesStatsProvider(builder.appComponent);
    this.downloadsSessionProvider = new DownloadsSessionProvider(builder.appComponent);
    // This factory is unscoped: every get() builds a new FavouritesPresenter and pulls fresh
    // values from all six providers.
    this.favouritesPresenterProvider =
        FavouritesPresenter_Factory.create(
            viewProvider,
            userSessionProvider,
            applicationProvider,
            firebaseStorageRepositoryProvider,
            lecturesStatsProvider,
            downloadsSessionProvider);
    // DoubleCheck builds the presenter once per component with double-checked locking and then
    // reuses it; without it, each inject would create a new presenter. The raw cast bridges
    // Factory<FavouritesPresenter> to Provider<IFavouritesPresenter>, which is why the unchecked
    // warning is suppressed.
    this.bindPresenterProvider = DoubleCheck.provider((Provider) favouritesPresenterProvider);
  }

  @Override
  public void inject(FavouritesFragment fragment) {
    injectFavouritesFragment(fragment);
  }

  private FavouritesFragment injectFavouritesFragment(FavouritesFragment instance) {
    // The first call here starts the whole construction chain, view included; later calls return
    // the cached presenter.
    FavouritesFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FavouritesModule favouritesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * checkBuilderRequirement throws IllegalStateException when a setter was never called, so a
     * missing dependency fails at build time rather than on the first inject.
     */
    public FavouritesComponent build() {
      Preconditions.checkBuilderRequirement(favouritesModule, FavouritesModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFavouritesComponent(this);
    }

    public Builder favouritesModule(FavouritesModule favouritesModule) {
      // A null argument fails at once with NullPointerException; if the setter is called twice,
      // the last value wins.
      this.favouritesModule = Preconditions.checkNotNull(favouritesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges one AppComponent provision method to a Provider. The adapters below differ only in the
   * method they call and the type they return.
   */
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

  private static class DownloadsSessionProvider implements Provider<IDownloadsSession> {
    private final AppComponent appComponent;

    DownloadsSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IDownloadsSession get() {
      // As in every adapter here, the AppComponent is asked again on each get(), so any reuse of
      // the value depends on the AppComponent, not on this component.
      return Preconditions.checkNotNull(
          appComponent.provideDownloadsSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
