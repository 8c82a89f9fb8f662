/*
 * Serializable date value whose month, day and week getters parse dash-separated strings on every
 * read.
 */
package cloud.fensalin.ygi.lecturer.model.vo

import java.io.Serializable

data class CalendarDateVO(
    val year: Long,
    private val yearMonth: String,
    private val yearMonthDay: String,
    private val yearWeek: String
) : Serializable{

    /**
     * Zero-based: a month part of 03 yields 2, and toLabel adds one back.
     */
    var month : Int = -1
        get() = yearMonth.split("-")[1].toInt()-1
    var monthDay : Int = -1
        get() = yearMonthDay.split("-")[2].toInt()
    var week : Int = -1
        get() = yearWeek.split("-")[1].toInt()

    fun toLabel() = "${month + 1}-$monthDay-$year"


}
