/*
 * Fills the six injectable fields of a PlaybackServicePresenter in one of two ways. injectMembers
 * sets all of them at once from stored providers, while the static setters set one field at a time
 * from ready values. PlaybackServicePresenter_Factory uses the static setters after construction,
 * so they write straight into the presenter's fields, which therefore cannot be private. Neither
 * path checks for null, so whatever a provider or caller supplies is stored as it is.
 */
package cloud.fensalin.ygi.lecturer.service.media;

import android.app.Application;
import android.content.ContentResolver;

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybackServicePresenter_MembersInjector
        implements MembersInjector<PlaybackServicePresenter> {

    private final Provider<Application> applicationProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<LecturesDataDao> databaseLecturesProvider;
    private final Provider<IStats> statsProvider;
    private final Provider<IFirebaseStorageRepository> storageProvider;
    private final Provider<ContentResolver> contentResolverProvider;

    /**
     * Only stores the providers; nothing is fetched until injectMembers runs.
     */
    public PlaybackServicePresenter_MembersInjector(
            Provider<Application> applicationProvider,
            Provider<UserSession> userSessionProvider,
            Provider<LecturesDataDao> databaseLecturesProvider,
            Provider<IStats> statsProvider,
            Provider<IFirebaseStorageRepository> storageProvider,
            Provider<ContentResolver> contentResolverProvider) {

        this.applicationProvider = applicationProvider;
        this.userSessionProvider = userSessionProvider;
        this.databaseLecturesProvider = databaseLecturesProvider;
        this.statsProvider = statsProvider;
        this.storageProvider = storageProvider;
        this.contentResolverProvider = contentResolverProvider;
    }

    /**
     * Returns the interface type, so callers depend only on MembersInjector and not on this class.
     */
    public static MembersInjector<PlaybackServicePresenter> create(

            Provider<Application> applicationProvider,
            Provider<UserSession> userSessionProvider,
            Provider<LecturesDataDao> databaseLecturesProvider,
            Provider<IStats> statsProvider,
            Provider<IFirebaseStorageRepository> storageProvider,
            Provider<ContentResolver> contentResolverProvider) {

        return new PlaybackServicePresenter_MembersInjector(

                applicationProvider,
                userSessionProvider,
                databaseLecturesProvider,
                statsProvider,
                storageProvider,
                contentResolverProvider);
    }

    /**
     * Each call fetches six fresh values, one per provider, in the same order the factory uses. It
     * overwrites whatever the fields already hold, so calling it twice on one presenter replaces
     * all six.
     */
    @Override
    public void injectMembers(PlaybackServicePresenter instance) {

        injectApplication(instance, applicationProvider.get());
        injectUserSession(instance, userSessionProvider.get());
        injectDatabaseLectures(instance, databaseLecturesProvider.get());
        injectStats(instance, statsProvider.get());
        injectStorage(instance, storageProvider.get());
        injectContentResolver(instance, contentResolverProvider.get());
    }

    /**
     * Each static setter is a single field assignment with no other effect, and the last call for
     * a field wins.
     */
    public static void injectApplication(
            PlaybackServicePresenter instance,
            Application application) {

        instance.application = application;
    }

    public static void injectUserSession(
            PlaybackServicePresenter instance,
            UserSession userSession) {

        instance.userSession = userSession;
    }

    public static void injectDatabaseLectures(
            PlaybackServicePresenter instance,
            LecturesDataDao databaseLectures) {

        instance.databaseLectures = databaseLectures;
    }

    public static void injectStats(
            PlaybackServicePresenter instance,
            IStats stats) {

        instance.stats = stats;
    }

    public static void injectStorage(
            PlaybackServicePresenter instance,
            IFirebaseStorageRepository storage) {

        instance.storage = storage;
    }

    /**
     * This is the last of the six. Both injectMembers and the factory end here, so on those paths
     * a presenter whose contentResolver is set has had every other field set too.
     */
    public static void injectContentResolver(
            PlaybackServicePresenter instance,
            ContentResolver contentResolver) {

        instance.contentResolver = contentResolver;
    }
}
