/*
 * Assigns six dependency fields on an already built LecturesListPresenter. The static setters are
 * shared with LecturesListPresenter_Factory, which calls them right after construction.
 * injectMembers does the same from this object's stored providers, for a presenter built another
 * way, such as newLecturesListPresenter. The setters are plain assignments with no null check, so
 * a null argument is stored as given.
 */
package cloud.fensalin.ygi.lecturer.view.lectures;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LecturesListPresenter_MembersInjector implements MembersInjector<LecturesListPresenter> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IFirebaseStorageRepository> storageRepositoryProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  private final Provider<LecturesDataDao> databaseLecturesProvider;

  public LecturesListPresenter_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider,
      Provider<IStats> statsProvider, Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider) {
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.statsProvider = statsProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
    this.databaseLecturesProvider = databaseLecturesProvider;
  }

  // Only stores the providers; none is called until injectMembers.
  public static MembersInjector<LecturesListPresenter> create(
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider,
      Provider<IStats> statsProvider, Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<LecturesDataDao> databaseLecturesProvider) {
    return new LecturesListPresenter_MembersInjector(userSessionProvider, applicationProvider, storageRepositoryProvider, statsProvider, downloadsSessionProvider, databaseLecturesProvider);
  }

  // Uses the same field order as LecturesListPresenter_Factory and calls each provider once per
  // call. Calling it again on the same presenter overwrites all six fields with whatever the
  // providers return at that moment.
  @Override
  public void injectMembers(LecturesListPresenter instance) {
    injectUserSession(instance, userSessionProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectStorageRepository(instance, storageRepositoryProvider.get());
    injectStats(instance, statsProvider.get());
    injectDownloadsSession(instance, downloadsSessionProvider.get());
    injectDatabaseLectures(instance, databaseLecturesProvider.get());
  }

  // These setters write package-visible presenter fields directly, so this class must stay in the
  // presenter's package.
  public static void injectUserSession(LecturesListPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectApplication(LecturesListPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectStorageRepository(LecturesListPresenter instance,
      IFirebaseStorageRepository storageRepository) {
    instance.storageRepository = storageRepository;
  }

  public static void injectStats(LecturesListPresenter instance, IStats stats) {
    instance.stats = stats;
  }

  public static void injectDownloadsSession(LecturesListPresenter instance,
      IDownloadsSession downloadsSession) {
    instance.downloadsSession = downloadsSession;
  }

  public static void injectDatabaseLectures(LecturesListPresenter instance,
      LecturesDataDao databaseLectures) {
    // Stores the DAO under the presenter's databaseLectures field, the setter following the field
    // name rather than the type.
    instance.databaseLectures = databaseLectures;
  }
}
