/*
 * Builds a CalendarPresenter in two phases. The ICalendarView goes through the constructor, and
 * then the session, application, stats and storage repository are written into fields through
 * CalendarPresenter_MembersInjector's static setters. All five providers are read on every get, so
 * each call gives a new, fully populated presenter. DaggerCalendarComponent wraps this factory in
 * DoubleCheck to keep just one. newCalendarPresenter runs only the constructor and leaves the four
 * fields unset.
 */
package cloud.fensalin.ygi.lecturer.view.calendar;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CalendarPresenter_Factory implements Factory<CalendarPresenter> {
  private final Provider<ICalendarView> viewProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IFirebaseStorageRepository> storageRepositoryProvider;

  public CalendarPresenter_Factory(Provider<ICalendarView> viewProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.statsProvider = statsProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  @Override
  public CalendarPresenter get() {
    return provideInstance(viewProvider, userSessionProvider, applicationProvider, statsProvider, storageRepositoryProvider);
  }

  public static CalendarPresenter provideInstance(Provider<ICalendarView> viewProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider) {
    // The view is the only constructor argument. The other four fields are written only after the
    // constructor returns, so the constructor cannot use them on this path.
    CalendarPresenter instance = new CalendarPresenter(viewProvider.get());
    // Fields are set in a fixed order: session, application, stats, storage. Each provider is read
    // only when its setter runs, so a failure part-way leaves the later fields unset on an
    // instance that is then never returned.
    CalendarPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    CalendarPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    CalendarPresenter_MembersInjector.injectStats(instance, statsProvider.get());
    CalendarPresenter_MembersInjector.injectStorageRepository(instance, storageRepositoryProvider.get());
    return instance;
  }

  public static CalendarPresenter_Factory create(Provider<ICalendarView> viewProvider,
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider) {
    return new CalendarPresenter_Factory(viewProvider, userSessionProvider, applicationProvider, statsProvider, storageRepositoryProvider);
  }

  public static CalendarPresenter newCalendarPresenter(ICalendarView view) {
    return new CalendarPresenter(view);
  }
}
