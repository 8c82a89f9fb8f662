/*
 * Wires a PlaybackService: the builder collects a PlaybackServiceModule and an AppComponent, the
 * constructor turns them into a chain of providers, and inject fills the service's presenter and
 * downloads-session fields. Six of the presenter's dependencies are fetched from the AppComponent
 * through small adapter providers, while the IPlaybackService comes from the module. The adapters
 * call the AppComponent again on every get. The presenter provider is wrapped in DoubleCheck, so
 * one component hands the same presenter to every service it injects. build must see both inputs
 * set, or it throws before any provider exists.
 */
package cloud.fensalin.ygi.lecturer.service.media;

import android.app.Application;
import android.content.ContentResolver;

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPlaybackServiceComponent implements PlaybackServiceComponent {

    /**
     * These adapters over appComponent hold only the component reference and ask it for a fresh
     * value on each get, so nothing is cached at this level.
     */
    private ApplicationProvider applicationProvider;
    private UserSessionProvider userSessionProvider;
    private LecturesDaoProvider lecturesDaoProvider;
    private LecturesStatsProvider lecturesStatsProvider;
    private FirebaseStorageRepositoryProvider firebaseStorageRepositoryProvider;
    private ContentResolverProvider contentResolverProvider;
    private PlaybackServiceModule_ProvidePlaybackServiceFactory
            playbackServiceProvider;
    private PlaybackServicePresenter_Factory playbackServicePresenterProvider;
    /**
     * Caching wrapper over playbackServicePresenterProvider: the first get builds the presenter,
     * and later gets return that same object.
     */
    private Provider<IPlaybackPresenter> bindPresenterProvider;
    /**
     * Kept separately because injectPlaybackService reads the downloads session straight from the
     * component rather than through a provider.
     */
    private AppComponent appComponent;

    private DaggerPlaybackServiceComponent(Builder builder) {
        this.appComponent = builder.appComponent;

        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Order matters here. The module factory and the six adapters must exist before
     * PlaybackServicePresenter_Factory.create captures them, and the DoubleCheck wrapper is built
     * last, around that factory.
     */
    private void initialize(final Builder builder) {
        this.playbackServiceProvider =
                PlaybackServiceModule_ProvidePlaybackServiceFactory.create(builder.playbackServiceModule);

        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.userSessionProvider = new UserSessionProvider(builder.appComponent);
        this.lecturesDaoProvider = new LecturesDaoProvider(builder.appComponent);
        this.lecturesStatsProvider = new LecturesStatsProvider(builder.appComponent);
        this.firebaseStorageRepositoryProvider = new FirebaseStorageRepositoryProvider(builder.appComponent);
        this.contentResolverProvider = new ContentResolverProvider(builder.appComponent);

        this.playbackServicePresenterProvider = PlaybackServicePresenter_Factory.create(
            playbackServiceProvider,
            applicationProvider,
            userSessionProvider,
            lecturesDaoProvider,
            lecturesStatsProvider,
            firebaseStorageRepositoryProvider,
            contentResolverProvider);

        // The raw cast lets the factory, which is typed for PlaybackServicePresenter, be stored as
        // a Provider<IPlaybackPresenter>.
        this.bindPresenterProvider =
                DoubleCheck.provider((Provider) playbackServicePresenterProvider);
    }

    @Override
    public void inject(PlaybackService service) {
        injectPlaybackService(service);
    }

    /**
     * Sets the presenter first, then the downloads session. If appComponent returns a null
     * session, checkNotNull throws NullPointerException with the given message, and the presenter
     * has already been assigned by then.
     */
    private PlaybackService injectPlaybackService(PlaybackService instance) {
        PlaybackService_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
        PlaybackService_MembersInjector.injectDownloadsSession(
                instance,
                Preconditions.checkNotNull(
                        appComponent.provideDownloadsSession(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private PlaybackServiceModule playbackServiceModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the missing class if either setter was never called.
         * A null argument never reaches this point, because the setters reject it at once.
         */
        public PlaybackServiceComponent build() {
            Preconditions.checkBuilderRequirement(playbackServiceModule, PlaybackServiceModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

            return new DaggerPlaybackServiceComponent(this);
        }

        /**
         * Rejects null with NullPointerException; calling it again replaces the earlier module.
         */
        public Builder playbackServiceModule(PlaybackServiceModule playbackServiceModule) {
            this.playbackServiceModule = Preconditions.checkNotNull(playbackServiceModule);
            return this;
        }

        /**
         * This one component supplies both the six presenter dependencies and the downloads
         * session.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * All six adapter classes below follow this shape: each forwards get to one AppComponent
     * method and turns a null result into NullPointerException.
     */
    private static class ContentResolverProvider implements Provider<ContentResolver> {
        private final AppComponent appComponent;

        ContentResolverProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ContentResolver get() {
            return Preconditions.checkNotNull(
                    appComponent.provideContentResolver(),
                    "Cannot return null from a non-@Nullable component method");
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
                    appComponent.provideFirebaseStorageRepository(),
                    "Cannot return null from a non-@Nullable component method");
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
                    appComponent.provideLecturesStats(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LecturesDaoProvider implements Provider<LecturesDataDao> {
        private final AppComponent appComponent;

        LecturesDaoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LecturesDataDao get() {
            return Preconditions.checkNotNull(
                    appComponent.provideLecturesDao(),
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
            return Preconditions.checkNotNull(
                    appComponent.provideUserSession(),
                    "Cannot return null from a non-@Nullable component method");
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
                    appComponent.provideApplication(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
