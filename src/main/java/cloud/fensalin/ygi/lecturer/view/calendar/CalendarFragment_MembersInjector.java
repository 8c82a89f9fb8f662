/*
 * Sets the presenter field of a CalendarFragment, either from the held provider on each
 * injectMembers call or from a presenter passed directly to the static injectPresenter.
 */
package cloud.fensalin.ygi.lecturer.view.calendar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {

    private final Provider<ICalendarPresenter> presenterProvider;


    public CalendarFragment_MembersInjector(Provider<ICalendarPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CalendarFragment> create(
            Provider<ICalendarPresenter> presenterProvider) {
        return new CalendarFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CalendarFragment instance) {
        // Each injection calls get on the provider, so whether fragments share one presenter is
        // decided by the provider given to create.
        instance.presenter = presenterProvider.get();
    }
    public static void injectPresenter(CalendarFragment calendarFragment, ICalendarPresenter presenter) {
        calendarFragment.presenter = presenter;
    }

}
