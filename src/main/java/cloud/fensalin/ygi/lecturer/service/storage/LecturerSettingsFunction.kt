/*
 * Builds LecturerSettings from a settings snapshot holding a calendar mode and two package flags.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.CalendarMode
import cloud.fensalin.ygi.lecturer.model.vo.LecturerSettings

import com.google.firebase.database.DataSnapshot

import io.reactivex.functions.Function

internal object LecturerSettingsFunction : Function<DataSnapshot, LecturerSettings> {
    override fun apply(item: DataSnapshot): LecturerSettings {
        // Any text other than DAILY's raw value becomes WEEKLY. A missing calendarMode,
        // calendarPackage or foldersPackage child makes its non-null cast throw.
        val calendarMode = (item.child("calendarMode").value as String)
                .run { if (this == CalendarMode.DAILY.raw) CalendarMode.DAILY else CalendarMode.WEEKLY }
        val calendarPackage = item.child("calendarPackage").value as Boolean
        val foldersPackage = item.child("foldersPackage").value as Boolean
        return LecturerSettings(calendarMode, calendarPackage, foldersPackage)
    }
}
