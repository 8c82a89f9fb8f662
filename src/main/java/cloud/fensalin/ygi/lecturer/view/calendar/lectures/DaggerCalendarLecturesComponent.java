/*
 * Wires the calendar lectures screen. A Builder collects a CalendarLecturesModule and an
 * AppComponent, build checks both are set, and initialize turns them into a chain of providers.
 * Five nested providers forward to AppComponent methods for the presenter's collaborators, the
 * module supplies the view, CalendarLecturesPresenter_Factory combines them, and DoubleCheck
 * caches the result. inject then hands that one cached presenter to each fragment passed in.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCalendarLecturesComponent implements CalendarLecturesComponent {
  private Provider<IDownloadsSession> provideDownloadsSessionProvider;

  private Provider<UserSession> provideUserSessionProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<IFirebaseStorageRepository> provideFirebaseStorageRepositoryProvider;

  private Provider<IStats> provideLecturesStatsProvider;

  /**
   * Held by its concrete factory type and only reached through bindPresenterProvider once
   * initialize has run.
   */
  private CalendarLecturesPresenter_Factory calendarLecturesPresenterProvider;

  /**
   * Memoizing wrapper: the first get builds the presenter and later gets on this component return
   * the same object, so fragments injected by one component share one presenter.
   */
  private Provider<ICalendarLecturesPresenter> bindPresenterProvider;

  private CalendarLecturesModule_ProvideViewFactory provideViewProvider;

  /**
   * Only reached from Builder.build, after both required inputs have been checked.
   */
  private DaggerCalendarLecturesComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view and the five AppComponent providers are created first because the presenter factory
    // below takes them as arguments.
    this.provideViewProvider = CalendarLecturesModule_ProvideViewFactory.create(builder.calendarLecturesModule);
    // These wrappers keep a reference to AppComponent and call it on each get, so nothing is read
    // from AppComponent until the presenter is first built.
    this.provideDownloadsSessionProvider = new DownloadsSessionProvider(builder.appComponent);
    this.provideUserSessionProvider = new UserSessionProvider(builder.appComponent);
    this.provideApplicationProvider = new ApplicationProvider(builder.appComponent);
    this.provideFirebaseStorageRepositoryProvider = new FirebaseStorageRepositoryProvider(builder.appComponent);
    this.provideLecturesStatsProvider = new LecturesStatsProvider(builder.appComponent);
    this.calendarLecturesPresenterProvider = CalendarLecturesPresenter_Factory.create(provideViewProvider, provideDownloadsSessionProvider, provideUserSessionProvider, provideApplicationProvider, provideFirebaseStorageRepositoryProvider, provideLecturesStatsProvider);
    // The raw Provider cast lets the concrete factory stand in for the ICalendarLecturesPresenter
    // type; DoubleCheck makes construction happen once, even when two threads call get together.
    this.bindPresenterProvider = DoubleCheck.provider((Provider) calendarLecturesPresenterProvider);
  }

  @Override
  public void inject(CalendarLecturesFragment fragment) {
    injectCalendarLecturesFragment(fragment);
  }

  private CalendarLecturesFragment injectCalendarLecturesFragment(
      CalendarLecturesFragment instance) {
    // The first call builds the presenter, calling provideView and the five AppComponent methods;
    // later calls reuse it and call none of them.
    CalendarLecturesFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CalendarLecturesModule calendarLecturesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public CalendarLecturesComponent build() {
      // Throws IllegalStateException if either setter was never called, so a missing module or
      // AppComponent fails here instead of at injection.
      Preconditions.checkBuilderRequirement(calendarLecturesModule, CalendarLecturesModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCalendarLecturesComponent(this);
    }

    public Builder calendarLecturesModule(CalendarLecturesModule calendarLecturesModule) {
      // Rejects null at once with NullPointerException; calling the setter again replaces the
      // earlier value.
      this.calendarLecturesModule = Preconditions.checkNotNull(calendarLecturesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider adapts one AppComponent method to Provider and caches nothing, so
   * repeated gets call AppComponent again.
   */
  private static class DownloadsSessionProvider implements Provider<IDownloadsSession> {
    private final AppComponent appComponent;

    DownloadsSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IDownloadsSession get() {
      // A null from AppComponent becomes a NullPointerException carrying this message.
      return Preconditions.checkNotNull(appComponent.provideDownloadsSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
}
