/*
 * Sets the five injectable fields of a CalendarLecturesPresenter: downloads session, user session,
 * application, storage repository and stats. injectMembers reads each stored provider once and
 * passes the value to the matching static inject method. CalendarLecturesPresenter_Factory calls
 * those same static methods right after constructing the presenter, so both paths assign fields
 * the same way.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarLecturesPresenter_MembersInjector implements MembersInjector<CalendarLecturesPresenter> {
  /**
   * Providers are held rather than values, so nothing is fetched until injectMembers runs.
   */
  private final Provider<IDownloadsSession> downloadsSessionProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  private final Provider<IStats> statsProvider;

  public CalendarLecturesPresenter_MembersInjector(
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider, Provider<IStats> statsProvider) {
    this.downloadsSessionProvider = downloadsSessionProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
    this.statsProvider = statsProvider;
  }

  public static MembersInjector<CalendarLecturesPresenter> create(
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider, Provider<IStats> statsProvider) {
    return new CalendarLecturesPresenter_MembersInjector(downloadsSessionProvider, userSessionProvider, applicationProvider, storageProvider, statsProvider);
  }

  /**
   * Works on a presenter that already exists; each call fetches values from the providers again,
   * so whether instances are shared depends on those providers.
   */
  @Override
  public void injectMembers(CalendarLecturesPresenter instance) {
    injectDownloadsSession(instance, downloadsSessionProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectStorage(instance, storageProvider.get());
    injectStats(instance, statsProvider.get());
  }

  /**
   * Each static inject method is a plain field write with no null check; the fields must be
   * visible in this package for this class to compile, and a second call overwrites the first
   * value.
   */
  public static void injectDownloadsSession(CalendarLecturesPresenter instance,
      IDownloadsSession downloadsSession) {
    instance.downloadsSession = downloadsSession;
  }

  public static void injectUserSession(CalendarLecturesPresenter instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectApplication(CalendarLecturesPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectStorage(CalendarLecturesPresenter instance,
      IFirebaseStorageRepository storage) {
    instance.storage = storage;
  }

  public static void injectStats(CalendarLecturesPresenter instance, IStats stats) {
    instance.stats = stats;
  }
}
