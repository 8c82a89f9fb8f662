/*
 * Wires the details screen: a Builder collects a DetailsModule and an AppComponent, and
 * construction turns them into a chain of providers that ends in one cached presenter. The view
 * comes from the module. The application, user session, stats, storage repository and downloads
 * session are pulled from the AppComponent through small adapter classes. inject hands the cached
 * presenter to a DetailsActivity, so every activity injected by the same component instance
 * receives the same presenter.
 */
package cloud.fensalin.ygi.lecturer.view.details;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerDetailsComponent implements DetailsComponent {
  private DetailsModule_ProvideViewFactory provideViewProvider;

  private ApplicationProvider provideApplicationProvider;

  private UserSessionProvider provideUserSessionProvider;

  private LecturesStatsProvider provideLecturesStatsProvider;

  private FirebaseStorageRepositoryProvider provideFirebaseStorageRepositoryProvider;

  private DownloadsSessionProvider provideDownloadsSessionProvider;

  private DetailsPresenter_Factory detailsPresenterProvider;

  /**
   * The only provider read after construction; it wraps the presenter factory so the presenter is
   * built once.
   */
  private Provider<IDetailsPresenter> bindPresenterProvider;

  private DaggerDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must exist before the presenter factory that takes it is created, because the
   * factory keeps the references it receives. Nothing is fetched from the module or AppComponent
   * here; values are requested only on the first inject.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideViewProvider = DetailsModule_ProvideViewFactory.create(builder.detailsModule);
    this.provideApplicationProvider = new ApplicationProvider(builder.appComponent);
    this.provideUserSessionProvider = new UserSessionProvider(builder.appComponent);
    this.provideLecturesStatsProvider = new LecturesStatsProvider(builder.appComponent);
    this.provideFirebaseStorageRepositoryProvider =
        new FirebaseStorageRepositoryProvider(builder.appComponent);
    this.provideDownloadsSessionProvider = new DownloadsSessionProvider(builder.appComponent);
    this.detailsPresenterProvider =
        DetailsPresenter_Factory.create(
            provideViewProvider,
            provideApplicationProvider,
            provideUserSessionProvider,
            provideLecturesStatsProvider,
            provideFirebaseStorageRepositoryProvider,
            provideDownloadsSessionProvider);
    // DoubleCheck keeps the first presenter the factory returns and gives it back on later calls.
    // The raw cast lets a provider of DetailsPresenter stand as a provider of IDetailsPresenter,
    // and the unchecked warning is silenced on this method.
    this.bindPresenterProvider =
        DoubleCheck.provider((Provider) detailsPresenterProvider);
  }

  @Override
  public void inject(DetailsActivity activity) {
    injectDetailsActivity(activity);
  }

  /**
   * Example: the first inject asks the module for the view, fetches five values from the
   * AppComponent and builds the presenter. A second inject into another activity reads the cached
   * presenter and fetches nothing.
   */
  private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
    DetailsActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  /**
   * Holds the two inputs until build; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private DetailsModule detailsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called, so
     * no component is built without both inputs.
     */
    public DetailsComponent build() {
      Preconditions.checkBuilderRequirement(detailsModule, DetailsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDetailsComponent(this);
    }

    public Builder detailsModule(DetailsModule detailsModule) {
      // Null is rejected here with NullPointerException, not later at build.
      this.detailsModule = Preconditions.checkNotNull(detailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to the AppComponent on every get without caching, and throws NullPointerException if
   * the AppComponent returns null; the four adapters below follow the same pattern.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.provideApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserSessionProvider implements Provider<UserSession> {
    private final AppComponent appComponent;

    UserSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserSession get() {
      return Preconditions.checkNotNull(appComponent.provideUserSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LecturesStatsProvider implements Provider<IStats> {
    private final AppComponent appComponent;

    LecturesStatsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IStats get() {
      return Preconditions.checkNotNull(appComponent.provideLecturesStats(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FirebaseStorageRepositoryProvider implements Provider<IFirebaseStorageRepository> {
    private final AppComponent appComponent;

    FirebaseStorageRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IFirebaseStorageRepository get() {
      return Preconditions.checkNotNull(appComponent.provideFirebaseStorageRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DownloadsSessionProvider implements Provider<IDownloadsSession> {
    private final AppComponent appComponent;

    DownloadsSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IDownloadsSession get() {
      return Preconditions.checkNotNull(appComponent.provideDownloadsSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
