/*
 * Decides which calendar days get a background and hands one shared drawable to all of them.
 * shouldDecorate looks the day up in data, sets the drawable's today flag and lecture status, and
 * reports whether the day is today or has an entry. decorate then attaches that same drawable
 * instance, so it must run right after the matching shouldDecorate call.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.ui

import android.content.Context
import cloud.fensalin.ygi.lecturer.model.vo.CalendarVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureStatus
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.util.ArrayList

class CalendarDayDecorator : DayViewDecorator {
    private lateinit var drawable: CalendarDayDrawable
    private val today: CalendarDay
    var data: ArrayList<CalendarVO>? = null
    constructor() {
        today = CalendarDay.today()
    }
    constructor(context: Context?) : this() {
        drawable = CalendarDayDrawable(false, LectureStatus.NONE, context?.resources?.displayMetrics?.density ?: 1f)
    }
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        // This is a linear search, so when days repeat, the first matching entry wins.
        val vo = data?.firstOrNull { it.day == day }
        drawable.isToday = day == today
        // With no entry the status is reset to NONE, so the previous day's status is not carried
        // over to this one.
        if (vo != null)
            drawable.lectureStatus = vo.status
        else
            drawable.lectureStatus = LectureStatus.NONE
        return vo != null || drawable.isToday
    }
    override fun decorate(view: DayViewFacade?) {
        view?.setBackgroundDrawable(drawable)
    }
    /**
     * The list is emptied before the reference is dropped, so any other holder of the same list
     * also sees it empty.
     */
    fun clear() {
        data?.clear()
        data = null
    }
}
