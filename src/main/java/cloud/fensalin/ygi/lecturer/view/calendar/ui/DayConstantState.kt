/*
 * Stores the today flag, status and density so the framework can create a fresh
 * CalendarDayDrawable with the same settings, and reports no changing configurations.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.ui

import android.graphics.drawable.Drawable
import cloud.fensalin.ygi.lecturer.model.vo.LectureStatus

class DayConstantState(
    private val isToday : Boolean,
    private val status  : LectureStatus,
    private val density : Float
) : Drawable.ConstantState() {
    override fun newDrawable(): Drawable = CalendarDayDrawable(isToday, status, density)
    override fun getChangingConfigurations() = 0
}
