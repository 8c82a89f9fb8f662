/*
 * Wires the lectures list screen from a LecturesListModule and an AppComponent, both set on a
 * Builder. Each AppComponent accessor is wrapped in a small Provider that calls it on get. The
 * module's view and those providers feed LecturesListPresenter_Factory, whose output is cached by
 * DoubleCheck so one component yields one presenter. inject then puts that presenter and a user
 * session onto a fragment. Every AppComponent value is null-checked on each fetch, so a null
 * accessor result throws NullPointerException at injection time instead of surfacing later inside
 * the presenter.
 */
package cloud.fensalin.ygi.lecturer.view.lectures;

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

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerLecturesListComponent implements LecturesListComponent {
  // Kept after initialize because injectLecturesListFragment reads the user session from it
  // directly rather than through provideUserSessionProvider.
  private AppComponent appComponent;

  private UserSessionProvider provideUserSessionProvider;

  private ApplicationProvider provideApplicationProvider;

  private FirebaseStorageRepositoryProvider provideFirebaseStorageRepositoryProvider;

  private LecturesStatsProvider provideLecturesStatsProvider;

  private DownloadsSessionProvider provideDownloadsSessionProvider;

  private LecturesDaoProvider provideLecturesDaoProvider;

  // The first get builds the presenter through lecturesListPresenterProvider; every later get
  // returns that same object for the life of this component, so all fragments injected by one
  // component share a presenter.
  private Provider<ILecturesListPresenter> bindPresenterProvider;

  private LecturesListModule_ProvideViewFactory provideViewProvider;

  private LecturesListPresenter_Factory lecturesListPresenterProvider;

  // Only reachable through Builder.build, which has already rejected a missing module or
  // AppComponent, so initialize can rely on both builder fields being set.
  private DaggerLecturesListComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: every leaf provider must exist before LecturesListPresenter_Factory.create
  // receives it, and that factory must exist before DoubleCheck wraps it. No AppComponent accessor
  // or provideView is called here; each provider only stores its reference, so nothing is fetched
  // until the first injection.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideViewProvider = LecturesListModule_ProvideViewFactory.create(builder.lecturesListModule);
    this.provideUserSessionProvider = new UserSessionProvider(builder.appComponent);
    this.provideApplicationProvider = new ApplicationProvider(builder.appComponent);
    this.provideFirebaseStorageRepositoryProvider = new FirebaseStorageRepositoryProvider(builder.appComponent);
    this.provideLecturesStatsProvider = new LecturesStatsProvider(builder.appComponent);
    this.provideDownloadsSessionProvider = new DownloadsSessionProvider(builder.appComponent);
    this.provideLecturesDaoProvider = new LecturesDaoProvider(builder.appComponent);
    this.lecturesListPresenterProvider = LecturesListPresenter_Factory.create(provideViewProvider, provideUserSessionProvider, provideApplicationProvider, provideFirebaseStorageRepositoryProvider, provideLecturesStatsProvider, provideDownloadsSessionProvider, provideLecturesDaoProvider);
    // The raw cast lets the factory's Provider of LecturesListPresenter be stored as a Provider of
    // the interface type, which invariant Java generics would otherwise reject.
    this.bindPresenterProvider = DoubleCheck.provider((Provider) lecturesListPresenterProvider);
  }

  @Override
  public void inject(LecturesListFragment lecturesListFragment) {
    injectLecturesListFragment(lecturesListFragment);
  }

  // The presenter comes from the cached provider, but the user session is fetched from
  // appComponent anew on every call. The presenter, and with it the module's view, is built lazily
  // on the first fragment injected.
  private LecturesListFragment injectLecturesListFragment(LecturesListFragment instance) {
    LecturesListFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    LecturesListFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNull(appComponent.provideUserSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Each setter rejects null at once with NullPointerException, and calling one twice keeps the
  // last value. build throws IllegalStateException if either setter was never called.
  public static final class Builder {
    private LecturesListModule lecturesListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder lecturesListModule(LecturesListModule lecturesListModule) {
      this.lecturesListModule = Preconditions.checkNotNull(lecturesListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LecturesListComponent build() {
      Preconditions.checkBuilderRequirement(lecturesListModule, LecturesListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new cloud.fensalin.ygi.lecturer.view.lectures.DaggerLecturesListComponent(this);
    }
  }

  // Defers provideUserSession until get. It holds no cache, so each get calls AppComponent again,
  // and whether the same session comes back depends on AppComponent. The other five adapters below
  // follow the same pattern for their own accessors.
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

  // Supplies the IStats value through AppComponent.provideLecturesStats, the accessor name
  // differing from the type.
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

  // The DAO reaches the presenter's databaseLectures field through this provider.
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
