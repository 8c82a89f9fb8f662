/*
 * Supplies the ICalendarView by calling provideView on the CalendarModule given at construction,
 * on every get. Nothing is cached here, so any reuse of one view comes from the module itself.
 */
package cloud.fensalin.ygi.lecturer.view.calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CalendarModule_ProvideViewFactory implements Factory<ICalendarView> {
  private final CalendarModule module;

  public CalendarModule_ProvideViewFactory(CalendarModule module) {
    this.module = module;
  }

  @Override
  public ICalendarView get() {
    return provideInstance(module);
  }

  public static ICalendarView provideInstance(CalendarModule module) {
    return proxyProvideView(module);
  }

  public static CalendarModule_ProvideViewFactory create(CalendarModule module) {
    return new CalendarModule_ProvideViewFactory(module);
  }

  public static ICalendarView proxyProvideView(CalendarModule instance) {
    // A null view from the module fails here with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
