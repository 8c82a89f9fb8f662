package cloud.fensalin.ygi.lecturer.model.vo

import com.prolificinteractive.materialcalendarview.CalendarDay

data class CalendarVO(
    val day: CalendarDay,
    val items: MutableList<LectureItem>,
    val status: LectureStatus = LectureStatus.LISTENED
) {
    /**
     * Label is month-day-year; CalendarDay counts months from 0, the label from 1.
     */
    fun dayLabel() = "${day.month + 1}-${day.day}-${day.year}"
}
