/*
 * Holds settings that default to DAILY calendar mode with both package flags true.
 */
package cloud.fensalin.ygi.lecturer.model.vo

data class LecturerSettings(val calendarMode: CalendarMode = CalendarMode.DAILY,
                            var calendarPackage: Boolean = true,
                            val foldersPackage: Boolean = true)
