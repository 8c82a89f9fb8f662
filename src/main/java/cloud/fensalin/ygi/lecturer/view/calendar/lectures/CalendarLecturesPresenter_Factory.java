/*
 * Builds a CalendarLecturesPresenter in two steps: the view goes into the constructor, then five
 * collaborators are set field by field through CalendarLecturesPresenter_MembersInjector. Each of
 * the six stored providers is queried once per get call, so every call yields a new presenter. Any
 * sharing of one presenter must come from a wrapper, such as the DoubleCheck provider in the
 * component.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarLecturesPresenter_Factory implements Factory<CalendarLecturesPresenter> {
  /**
   * The view provider is the only one used for constructor input; the other five feed field
   * injection.
   */
  private final Provider<ICalendarLecturesView> viewProvider;

  private final Provider<IDownloadsSession> downloadsSessionProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IFirebaseStorageRepository> storageProvider;

  private final Provider<IStats> statsProvider;

  public CalendarLecturesPresenter_Factory(Provider<ICalendarLecturesView> viewProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider, Provider<IStats> statsProvider) {
    this.viewProvider = viewProvider;
    this.downloadsSessionProvider = downloadsSessionProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public CalendarLecturesPresenter get() {
    return provideInstance(viewProvider, downloadsSessionProvider, userSessionProvider, applicationProvider, storageProvider, statsProvider);
  }

  public static CalendarLecturesPresenter provideInstance(
      Provider<ICalendarLecturesView> viewProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider, Provider<IStats> statsProvider) {
    // The presenter exists before its fields are set, so its constructor cannot rely on
    // downloadsSession, userSession, application, storage or stats.
    CalendarLecturesPresenter instance = new CalendarLecturesPresenter(viewProvider.get());
    // Fields are set in the order downloads session, user session, application, storage, stats,
    // the same as injectMembers; an exception from any provider aborts the build and no presenter
    // is returned.
    CalendarLecturesPresenter_MembersInjector.injectDownloadsSession(instance, downloadsSessionProvider.get());
    CalendarLecturesPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    CalendarLecturesPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    CalendarLecturesPresenter_MembersInjector.injectStorage(instance, storageProvider.get());
    CalendarLecturesPresenter_MembersInjector.injectStats(instance, statsProvider.get());
    return instance;
  }

  public static CalendarLecturesPresenter_Factory create(Provider<ICalendarLecturesView> viewProvider,
      Provider<IDownloadsSession> downloadsSessionProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IFirebaseStorageRepository> storageProvider, Provider<IStats> statsProvider) {
    return new CalendarLecturesPresenter_Factory(viewProvider, downloadsSessionProvider, userSessionProvider, applicationProvider, storageProvider, statsProvider);
  }

  /**
   * Constructs with the view only and skips field injection, so the caller must set the five
   * fields itself.
   */
  public static CalendarLecturesPresenter newCalendarLecturesPresenter(ICalendarLecturesView view) {
    return new CalendarLecturesPresenter(view);
  }
}
