/*
 * Server file record carrying date strings; month and monthDay are parsed from them on each read.
 */
package cloud.fensalin.ygi.lecturer.model.vo

data class CalendarServerItem(
    val id: String,
    val dateAdded: Long,
    val link: String,
    val name: String,
    val path: String,
    val size: Long,
    val year: Long,
    private val yearMonth: String,
    private val yearMonthDay: String,
    val yearWeek: String
) {
    /**
     * Zero-based, like CalendarDateVO.month.
     */
    var month : Int = -1
        get() = yearMonth.split("-")[1].toInt()-1
    var monthDay : Int = -1
        get() = yearMonthDay.split("-")[2].toInt()
}
