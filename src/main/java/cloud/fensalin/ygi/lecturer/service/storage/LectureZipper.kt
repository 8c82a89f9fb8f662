/*
 * Picks the lecture with the given id from the folder list, then from the calendar list; first()
 * throws NoSuchElementException if neither list has it.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import io.reactivex.functions.BiFunction

class LectureZipper(private val id: String) : BiFunction<List<LectureItem>, List<LectureItem>, LectureItem> {

    override fun apply(items: List<LectureItem>, calendarItems: List<LectureItem>): LectureItem {
        return items.find { it.id == id } ?: calendarItems.first { it.id == id }
    }
}
