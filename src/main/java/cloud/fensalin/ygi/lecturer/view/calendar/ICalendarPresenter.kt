package cloud.fensalin.ygi.lecturer.view.calendar

import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter

import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * Lets the calendar view pass the user's date picks and register taps to its presenter.
 */
interface ICalendarPresenter : IPresenter<ICalendarView> {
	fun onDateSelected(date: CalendarDay)
	fun onRegisterClick()
}
