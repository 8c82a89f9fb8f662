/*
 * Wires the calendar screen: each CalendarFragment receives an ICalendarPresenter built from the
 * CalendarModule's view and four services taken from a parent AppComponent. The builder collects
 * both inputs and fails at build if either is missing, and the constructor then runs initialize
 * once to chain the providers. The presenter comes from a DoubleCheck provider, created on first
 * injection. All fragments injected through one component therefore share a single presenter,
 * while separate components each make their own.
 */
package cloud.fensalin.ygi.lecturer.view.calendar;

import android.app.Application;

import cloud.fensalin.ygi.lecturer.common.di.AppComponent;
import cloud.fensalin.ygi.lecturer.model.UserSession;
import cloud.fensalin.ygi.lecturer.service.stats.IStats;
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerCalendarComponent implements CalendarComponent {
  // Holds the DoubleCheck-wrapped provider, the only one read at injection time; the other
  // providers feed into it.
  private Provider<ICalendarPresenter> presenterProvider;

  private Provider<CalendarPresenter> calendarPresenterProvider;

  private Provider<ICalendarView> viewProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<Application> applicationProvider;

  private Provider<IStats> lecturesStatsProvider;

  private Provider<IFirebaseStorageRepository> firebaseStorageRepositoryProvider;

  private DaggerCalendarComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each provider must be assigned before CalendarPresenter_Factory.create captures it below.
    // The factory keeps the references it is given, so a null here would fail only when the first
    // presenter is built.
    this.viewProvider = CalendarModule_ProvideViewFactory.create(builder.calendarModule);
    // These adapters keep the AppComponent and call it on every get, so each service is fetched
    // when the presenter is built, not at this point.
    this.userSessionProvider = new UserSessionProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.lecturesStatsProvider = new LecturesStatsProvider(builder.appComponent);
    this.firebaseStorageRepositoryProvider = new FirebaseStorageRepositoryProvider(builder.appComponent);
    this.calendarPresenterProvider = CalendarPresenter_Factory.create(viewProvider, userSessionProvider, applicationProvider, lecturesStatsProvider, firebaseStorageRepositoryProvider);
    // DoubleCheck caches the first presenter, so every later get on this component returns that
    // same object.
    this.presenterProvider = DoubleCheck.provider((Provider) calendarPresenterProvider);
  }

  @Override
  public void inject(CalendarFragment calendarFragment) {
    injectCalendarFragment(calendarFragment);
  }

  private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
    CalendarFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CalendarModule calendarModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder calendarModule(CalendarModule calendarModule) {
      this.calendarModule = Preconditions.checkNotNull(calendarModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CalendarComponent build() {
      // Both inputs are required; a missing one throws IllegalStateException here rather than a
      // NullPointerException later in initialize.
      Preconditions.checkBuilderRequirement(calendarModule, CalendarModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCalendarComponent(this);
    }
  }

  private static class UserSessionProvider implements Provider<UserSession> {
    private final AppComponent appComponent;

    UserSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserSession get() {
      // Adapts the AppComponent method to a Provider and refuses a null result; the three classes
      // below follow the same pattern for their own service.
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
}
