/*
 * Lets the calendar presenter show the grouped days, switch between content and unauthorized
 * states, set the display mode and open login.
 */
package cloud.fensalin.ygi.lecturer.view.calendar

import cloud.fensalin.ygi.lecturer.common.mvp.IView
import cloud.fensalin.ygi.lecturer.model.vo.CalendarMode
import cloud.fensalin.ygi.lecturer.model.vo.CalendarVO

interface ICalendarView: IView {
	fun showData(list: ArrayList<CalendarVO>)
	fun showContent()
	fun showUnauthorized()
	fun setCalendarMode(mode: CalendarMode)
	fun navigateToLogin()
}
