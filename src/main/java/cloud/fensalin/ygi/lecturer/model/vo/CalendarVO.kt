package cloud.fensalin.ygi.lecturer.model.vo

import com.prolificinteractive.materialcalendarview.CalendarDay

data class CalendarVO(
    val day: CalendarDay,
    val items: MutableList<LectureItem>,
    val status: LectureStatus = LectureStatus.LISTENED
) {
    /**
     * Label is month-day-year with CalendarDay's own month numbering.
     */
    fun dayLabel() = "${day.month}-${day.day}-${day.year}"
}
