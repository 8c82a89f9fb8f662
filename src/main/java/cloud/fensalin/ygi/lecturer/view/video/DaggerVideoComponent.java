/*
 * Assembles the objects for the video screen. A Builder takes a VideoModule and an AppComponent,
 * build() checks that both are present, and the constructor wires providers that read each shared
 * dependency from the AppComponent and the view from the module. These providers feed a
 * VideoPresenter factory, which is wrapped so that one presenter is created per component, and
 * inject() hands that presenter to a VideoActivity. No AppComponent or module method runs during
 * wiring; each runs only when the presenter is first requested, so a null result shows up at
 * injection time rather than at build().
 */
package cloud.fensalin.ygi.lecturer.view.video;

import android.app.Application;
import android.content.ContentResolver;

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoComponent implements VideoComponent {
  /**
   * Memoizing provider around videoPresenterProvider and the only source of presenters for
   * inject(), so every activity injected through this component receives the same presenter.
   */
  private Provider<IVideoPresenter> bindPresenterProvider;

  /**
   * Wrapper over an AppComponent method; this field and the six after it work the same way. Each
   * get() calls the component method again, so any caching is up to the AppComponent.
   */
  private cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideApplication provideApplicationProvider;

  private cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideContentResolver provideContentResolverProvider;

  private cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideDownloadsSession provideDownloadsSessionProvider;

  private cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideFirebaseStorageRepository provideFirebaseStorageRepositoryProvider;

  private cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideLecturesDao provideLecturesDaoProvider;

  private cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideLecturesStats provideLecturesStatsProvider;

  private cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideUserSession provideUserSessionProvider;

  /**
   * View provider built from the module supplied to the Builder.
   */
  private VideoModule_ProvideViewFactory provideViewProvider;

  /**
   * Builds a new VideoPresenter on each get(); it is only reached through bindPresenterProvider.
   */
  private VideoPresenter_Factory videoPresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or component.
   */
  private DaggerVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider passed to VideoPresenter_Factory.create must be assigned before that call,
   * because the factory keeps the provider references, not their values; otherwise the order of
   * these assignments does not matter.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = VideoModule_ProvideViewFactory.create(builder.videoModule);
    this.provideApplicationProvider =
        new cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideApplication(builder.appComponent);
    this.provideUserSessionProvider =
        new cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideUserSession(builder.appComponent);
    this.provideLecturesStatsProvider =
        new cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideLecturesStats(builder.appComponent);
    this.provideFirebaseStorageRepositoryProvider =
        new cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideFirebaseStorageRepository(
            builder.appComponent);
    this.provideDownloadsSessionProvider =
        new cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideDownloadsSession(builder.appComponent);
    this.provideLecturesDaoProvider =
        new cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideLecturesDao(builder.appComponent);
    this.provideContentResolverProvider =
        new cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideContentResolver(builder.appComponent);
    this.videoPresenterProvider =
        VideoPresenter_Factory.create(
            provideViewProvider,
            provideApplicationProvider,
            provideUserSessionProvider,
            provideLecturesStatsProvider,
            provideFirebaseStorageRepositoryProvider,
            provideDownloadsSessionProvider,
            provideLecturesDaoProvider,
            provideContentResolverProvider);
    // DoubleCheck caches the first presenter returned and, because it is lock-guarded, gives that
    // one instance to later and concurrent callers. Without it, each inject would construct a
    // fresh presenter with fresh dependencies.
    this.bindPresenterProvider = DoubleCheck.provider((Provider) videoPresenterProvider);
  }

  @Override
  public void inject(VideoActivity activity) {
    injectVideoActivity(activity);
  }

  private VideoActivity injectVideoActivity(VideoActivity instance) {
    // The first call here triggers the whole chain: the view from the module, then each
    // AppComponent method, then the presenter's field injection. Later calls reuse the cached
    // presenter.
    VideoActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters may be called in any order and repeated, and the
   * last value wins.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private VideoModule videoModule;

    private Builder() {}

    public VideoComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      Preconditions.checkBuilderRequirement(videoModule, VideoModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVideoComponent(this);
    }

    public Builder videoModule(VideoModule videoModule) {
      // Rejects null at once with a NullPointerException, so build() only has to detect a setter
      // that was never called.
      this.videoModule = Preconditions.checkNotNull(videoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent method to a Provider so it can be passed to the presenter factory; the
   * other nested classes below follow the same pattern for their own types.
   */
  private static class cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideContentResolver
      implements Provider<ContentResolver> {
    private final AppComponent appComponent;

    cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideContentResolver(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ContentResolver get() {
      // If the component method returns null, this throws NullPointerException with the given
      // message when the presenter is built, not when the component is assembled.
      return Preconditions.checkNotNull(
          appComponent.provideContentResolver(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideLecturesDao
      implements Provider<LecturesDataDao> {
    private final AppComponent appComponent;

    cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideLecturesDao(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LecturesDataDao get() {
      return Preconditions.checkNotNull(
          appComponent.provideLecturesDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideDownloadsSession
      implements Provider<IDownloadsSession> {
    private final AppComponent appComponent;

    cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideDownloadsSession(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IDownloadsSession get() {
      return Preconditions.checkNotNull(
          appComponent.provideDownloadsSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideFirebaseStorageRepository
      implements Provider<IFirebaseStorageRepository> {
    private final AppComponent appComponent;

    cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideFirebaseStorageRepository(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IFirebaseStorageRepository get() {
      return Preconditions.checkNotNull(
          appComponent.provideFirebaseStorageRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideLecturesStats
      implements Provider<IStats> {
    private final AppComponent appComponent;

    cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideLecturesStats(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IStats get() {
      return Preconditions.checkNotNull(
          appComponent.provideLecturesStats(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideUserSession
      implements Provider<UserSession> {
    private final AppComponent appComponent;

    cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideUserSession(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserSession get() {
      return Preconditions.checkNotNull(
          appComponent.provideUserSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideApplication
      implements Provider<Application> {
    private final AppComponent appComponent;

    cloud_fensalin_ygi_lecturer_common_di_AppComponent_provideApplication(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.provideApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
