/*
 * Calendar view modes, each paired with a lowercase raw string.
 */
package cloud.fensalin.ygi.lecturer.model.vo

enum class CalendarMode(val raw: String) {
    WEEKLY("weekly"),
    DAILY("daily")
}
