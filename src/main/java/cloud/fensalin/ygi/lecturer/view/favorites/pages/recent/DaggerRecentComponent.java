/*
 * Wires the recent-page presenter into a LatestFragment from a RecentModule and an AppComponent.
 * The Builder collects both inputs, and build() hands them to initialize(). initialize() chains
 * small per-dependency providers into a RecentPresenter_Factory and wraps that factory in a
 * caching provider. inject() then pulls the presenter from that cache and stores it on the
 * fragment. Because the cache lives in the component, every fragment injected by one component
 * instance shares one presenter, while a second component built from the same inputs makes its
 * own.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecentComponent implements RecentComponent {
  /**
   * Caching wrapper over recentPresenterProvider and the only provider inject() reads, so the
   * presenter is not created until the first injection.
   */
  private Provider<IRecentPresenter> presenterProvider;

  private RecentPresenter_Factory recentPresenterProvider;

  private RecentModule_ProvideViewFactory viewProvider;

  private UserSessionProvider userSessionProvider;

  private ApplicationProvider applicationProvider;

  private FirebaseStorageRepositoryProvider firebaseStorageRepositoryProvider;

  private LecturesStatsProvider lecturesStatsProvider;

  private DownloadsSessionProvider downloadsSessionProvider;

  private LecturesDaoProvider lecturesDaoProvider;

  private DaggerRecentComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. Each provider only stores its source here, so no AppComponent
   * or RecentModule method is called until the presenter is first requested.
   */
  private void initialize(final Builder builder) {

    this.viewProvider = RecentModule_ProvideViewFactory.create(builder.recentModule);

    this.userSessionProvider = new UserSessionProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.firebaseStorageRepositoryProvider = new FirebaseStorageRepositoryProvider(builder.appComponent);

    this.lecturesStatsProvider = new LecturesStatsProvider(builder.appComponent);

    this.downloadsSessionProvider = new DownloadsSessionProvider(builder.appComponent);

    this.lecturesDaoProvider = new LecturesDaoProvider(builder.appComponent);

    this.recentPresenterProvider =
        RecentPresenter_Factory.create(
            viewProvider,
            userSessionProvider,
            applicationProvider,
            firebaseStorageRepositoryProvider,
            lecturesStatsProvider,
            downloadsSessionProvider,
            lecturesDaoProvider);

    // DoubleCheck makes the first get() build the presenter and return that same object
    // afterwards. For example, injecting two fragments calls provideView() and each AppComponent
    // method once, not twice. Without this wrapper, each injection would build a fresh presenter.
    this.presenterProvider =
        DoubleCheck.provider((Provider) recentPresenterProvider);
  }

  @Override
  public void inject(LatestFragment latestFragment) {
    injectLatestFragment(latestFragment);
  }

  /**
   * Sets the field with the static helper directly instead of building a
   * LatestFragment_MembersInjector; the returned fragment is the same object that was passed in.
   */
  private LatestFragment injectLatestFragment(LatestFragment instance) {
    LatestFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build(), and calling a setter again replaces the earlier
   * value.
   */
  public static final class Builder {
    private RecentModule recentModule;

    private AppComponent appComponent;

    private Builder() {
    }
    
    /**
     * checkBuilderRequirement throws when a setter was skipped, so a component can never exist
     * with a null module or AppComponent.
     */
    public RecentComponent build() {
      Preconditions.checkBuilderRequirement(recentModule, RecentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRecentComponent(this);
    }
    
    public Builder recentModule(RecentModule recentModule) {
      // A null argument throws here rather than at build(), so the error points at the bad call.
      this.recentModule = Preconditions.checkNotNull(recentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of the six nested providers forwards every get() to one AppComponent method with no
   * caching of its own. If that method returns null, the provider throws NullPointerException with
   * the given message.
   */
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

  private static class LecturesDaoProvider implements Provider<LecturesDataDao> {
    private final AppComponent appComponent;

    LecturesDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LecturesDataDao get() {
      return Preconditions.checkNotNull(appComponent.provideLecturesDao(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
