/*
 * Turns each child of a calendar snapshot into a LectureItem. The child key is the id,
 * yearMonthDay is the item's second field, and the year, month, day and week values are gathered
 * into a CalendarDateVO. The file type comes from the path through fileType().
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.extensions.fileType
import cloud.fensalin.ygi.lecturer.model.vo.CalendarDateVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import com.google.firebase.database.DataSnapshot

import io.reactivex.functions.Function

object RawCalendarLecturesFunction : Function<DataSnapshot, List<LectureItem>> {

    override fun apply(snapshot: DataSnapshot): List<LectureItem> {
        val lectures = snapshot.children.map { doc ->
            val id = doc.key ?: "invalid_key"
            // link, name, path, size, year and the three date texts are required: a missing child
            // is null, its non-null cast throws, and the whole list fails.
            val link = doc.child("link").value as String
            val name = doc.child("name").value as String
            val path = doc.child("path").value as String
            // sort, iconURL and isFavorite may be absent and stay null; isFavorite later becomes
            // false.
            val sort = doc.child("sort").value as String?
            val iconUrl = doc.child("iconURL").value as String?
            val size = doc.child("size").value as Long
            val year = doc.child("year").value as Long
            val month = doc.child("yearMonth").value as String
            val day = doc.child("yearMonthDay").value as String
            val week = doc.child("yearWeek").value as String
            // duration falls back to an empty string when the child is missing.
            val duration = when (doc.hasChild("duration")) {
                true -> doc.child("duration").value as String
                else -> ""
            }
            val isFavorite = doc.child("isFavorite").value as Boolean?
            val calendarDate = CalendarDateVO(
                    year = year,
                    yearMonth = month,
                    yearMonthDay = day,
                    yearWeek = week
            )
            // Arguments are positional, so their order must match LectureItem's constructor. The
            // fixed text, flags, null and zeros are the same for every calendar item.
            LectureItem(
                    id,
                    day,
                    name,
                    "CALENDAR",
                    path.fileType(),
                    iconUrl,
                    path,
                    link,
                    duration,
                    size,
                    isFavorite ?: false,
                    false,
                    null,
                    sort,
                    0,
                    0,
                    calendarDate
            )
        }
        return lectures
    }

}
