/*
 * Supplies the calendar lectures view by delegating to CalendarLecturesModule.provideView. get,
 * provideInstance and proxyProvideView form one chain of calls over the single module each factory
 * holds.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarLecturesModule_ProvideViewFactory implements Factory<ICalendarLecturesView> {
  private final CalendarLecturesModule module;

  public CalendarLecturesModule_ProvideViewFactory(CalendarLecturesModule module) {
    this.module = module;
  }

  @Override
  public ICalendarLecturesView get() {
    return provideInstance(module);
  }

  public static ICalendarLecturesView provideInstance(CalendarLecturesModule module) {
    return proxyProvideView(module);
  }

  public static CalendarLecturesModule_ProvideViewFactory create(CalendarLecturesModule module) {
    return new CalendarLecturesModule_ProvideViewFactory(module);
  }

  /**
   * provideView is called on every get, with no caching here, and a null result is turned into a
   * NullPointerException carrying this message.
   */
  public static ICalendarLecturesView proxyProvideView(CalendarLecturesModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
