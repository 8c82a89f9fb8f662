/*
 * Fills the presenter field of a CalendarLecturesFragment. injectMembers takes one presenter from
 * the stored provider and passes it to the static injectPresenter, which a component can also call
 * directly.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarLecturesFragment_MembersInjector implements MembersInjector<CalendarLecturesFragment> {
  private final Provider<ICalendarLecturesPresenter> presenterProvider;

  public CalendarLecturesFragment_MembersInjector(Provider<ICalendarLecturesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CalendarLecturesFragment> create(
      Provider<ICalendarLecturesPresenter> presenterProvider) {
    return new CalendarLecturesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CalendarLecturesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field write with no null check, so the field must be visible in this package; calling
   * it again replaces the earlier presenter.
   */
  public static void injectPresenter(CalendarLecturesFragment instance,
      ICalendarLecturesPresenter presenter) {
    instance.presenter = presenter;
  }
}
