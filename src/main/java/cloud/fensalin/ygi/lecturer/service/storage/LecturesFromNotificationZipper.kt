/*
 * Marks each lecture from a notification in place: isFavorite becomes true when its id is among
 * the favourites and false otherwise. The input list itself is returned.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import io.reactivex.functions.BiFunction

class LecturesFromNotificationZipper : BiFunction<List<String>, List<LectureItem>, List<LectureItem>> {

    override fun apply(favourites: List<String>, items: List<LectureItem>): List<LectureItem> {
        items.forEach { lectureItem ->
            run {
                lectureItem.apply {
                    // A lecture that was already a favourite is reset to false if its id is no
                    // longer listed.
                    isFavorite = favourites.indexOf(lectureItem.id) > -1
                }
            }
        }
        return items
    }
}
