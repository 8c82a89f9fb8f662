/*
 * Writes four dependencies into an already constructed CalendarPresenter: a UserSession, the
 * Application, an IStats and an IFirebaseStorageRepository. The instance form reads each provider
 * on every injectMembers call. The static inject methods do the same writes with values already
 * fetched, and CalendarPresenter_Factory calls them directly after the constructor.
 */
package cloud.fensalin.ygi.lecturer.view.calendar;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CalendarPresenter_MembersInjector implements MembersInjector<CalendarPresenter> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<IStats> statsProvider;

  private final Provider<IFirebaseStorageRepository> storageRepositoryProvider;

  public CalendarPresenter_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<Application> applicationProvider, Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider) {
    this.userSessionProvider = userSessionProvider;
    this.applicationProvider = applicationProvider;
    this.statsProvider = statsProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  public static MembersInjector<CalendarPresenter> create(
      Provider<UserSession> userSessionProvider, Provider<Application> applicationProvider,
      Provider<IStats> statsProvider,
      Provider<IFirebaseStorageRepository> storageRepositoryProvider) {
    return new CalendarPresenter_MembersInjector(userSessionProvider, applicationProvider, statsProvider, storageRepositoryProvider);
  }

  @Override
  public void injectMembers(CalendarPresenter instance) {
    // Providers are read one at a time in this order. If one throws, the fields set before it stay
    // filled and the rest keep whatever they held.
    injectUserSession(instance, userSessionProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectStats(instance, statsProvider.get());
    injectStorageRepository(instance, storageRepositoryProvider.get());
  }

  public static void injectUserSession(CalendarPresenter instance, UserSession userSession) {
    // This is a plain field assignment, so the target field must be visible in this package. A
    // null argument is stored as given, since nothing checks it.
    instance.userSession = userSession;
  }

  public static void injectApplication(CalendarPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectStats(CalendarPresenter instance, IStats stats) {
    instance.stats = stats;
  }

  public static void injectStorageRepository(CalendarPresenter instance,
      IFirebaseStorageRepository storageRepository) {
    instance.storageRepository = storageRepository;
  }
}
