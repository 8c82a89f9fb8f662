/*
 * Builds a PlaybackServicePresenter from seven providers. The IPlaybackService goes to the
 * constructor, and the other six values are written into the presenter's fields afterwards through
 * the static setters of PlaybackServicePresenter_MembersInjector. The factory only stores the
 * providers. Each get makes a brand-new presenter and calls every provider once, so any sharing
 * has to come from the caller, as DaggerPlaybackServiceComponent does with DoubleCheck. create and
 * the constructor are two ways to build the same factory, and get delegates to the static
 * provideInstance.
 */
package cloud.fensalin.ygi.lecturer.service.media;

import android.app.Application;
import android.content.ContentResolver;

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackServicePresenter_Factory
        implements Factory<PlaybackServicePresenter> {

    /**
     * Held, not resolved: nothing is fetched until get, so building the factory triggers none of
     * the upstream calls.
     */
    private final Provider<IPlaybackService> serviceProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<LecturesDataDao> databaseLecturesProvider;
    private final Provider<IStats> statsProvider;
    private final Provider<IFirebaseStorageRepository> storageProvider;
    private final Provider<ContentResolver> contentResolverProvider;

    public PlaybackServicePresenter_Factory(
            Provider<IPlaybackService> serviceProvider,
            Provider<Application> applicationProvider,
            Provider<UserSession> userSessionProvider,
            Provider<LecturesDataDao> databaseLecturesProvider,
            Provider<IStats> statsProvider,
            Provider<IFirebaseStorageRepository> storageProvider,
            Provider<ContentResolver> contentResolverProvider) {

        this.serviceProvider = serviceProvider;
        this.applicationProvider = applicationProvider;
        this.userSessionProvider = userSessionProvider;
        this.databaseLecturesProvider = databaseLecturesProvider;
        this.statsProvider = statsProvider;
        this.storageProvider = storageProvider;
        this.contentResolverProvider = contentResolverProvider;
    }

    @Override
    public PlaybackServicePresenter get() {
        return provideInstance(
                serviceProvider,
                applicationProvider,
                userSessionProvider,
                databaseLecturesProvider,
                statsProvider,
                storageProvider,
                contentResolverProvider);
    }

    public static PlaybackServicePresenter provideInstance(
            Provider<IPlaybackService> serviceProvider,
            Provider<Application> applicationProvider,
            Provider<UserSession> userSessionProvider,
            Provider<LecturesDataDao> databaseLecturesProvider,
            Provider<IStats> statsProvider,
            Provider<IFirebaseStorageRepository> storageProvider,
            Provider<ContentResolver> contentResolverProvider) {

        // The constructor runs before any field injection, so while it runs, application,
        // userSession, databaseLectures, stats, storage and contentResolver have not yet been set
        // by this path.
        PlaybackServicePresenter instance =
                newPlaybackServicePresenter(serviceProvider.get());
        // The six providers are asked in this fixed order. If one throws, for example an
        // AppComponent adapter that got null, the half-filled presenter is dropped and never
        // returned.
        PlaybackServicePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
        PlaybackServicePresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
        PlaybackServicePresenter_MembersInjector.injectDatabaseLectures(instance, databaseLecturesProvider.get());
        PlaybackServicePresenter_MembersInjector.injectStats(instance, statsProvider.get());
        PlaybackServicePresenter_MembersInjector.injectStorage(instance, storageProvider.get());
        PlaybackServicePresenter_MembersInjector.injectContentResolver(instance, contentResolverProvider.get());

        return instance;
    }

    /**
     * Arguments are stored without null checks, so a null provider only shows up as
     * NullPointerException on the first get.
     */
    public static PlaybackServicePresenter_Factory create(
            Provider<IPlaybackService> serviceProvider,
            Provider<Application> applicationProvider,
            Provider<UserSession> userSessionProvider,
            Provider<LecturesDataDao> databaseLecturesProvider,
            Provider<IStats> statsProvider,
            Provider<IFirebaseStorageRepository> storageProvider,
            Provider<ContentResolver> contentResolverProvider) {

        return new PlaybackServicePresenter_Factory(
                serviceProvider,
                applicationProvider,
                userSessionProvider,
                databaseLecturesProvider,
                statsProvider,
                storageProvider,
                contentResolverProvider);
    }

    /**
     * Only the service reaches the constructor; the other six dependencies arrive by field
     * assignment.
     */
    public static PlaybackServicePresenter newPlaybackServicePresenter(IPlaybackService service) {
        return new PlaybackServicePresenter(service);
    }
}
