/*
 * Merges folder lectures and calendar lectures, folder ones first, and keeps only audio files.
 * Each item is flagged by whether its id is in the favourites list.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import io.reactivex.functions.Function3

object AllNonFolderLecturesFunction : Function3<List<String>, List<LectureItem>, List<LectureItem>, List<LectureItem>> {

    override fun apply(favourites: List<String>, lectures: List<LectureItem>, calendar: List<LectureItem>): List<LectureItem> {
        val allLectures = mutableListOf(*lectures.toTypedArray())
        allLectures.addAll(calendar)
        // apply changes the items themselves, so the flag also shows through the input lists,
        // including on items that the filter drops.
        val markedLectures = allLectures.map { lecture ->
            lecture.apply {
                isFavorite = favourites.indexOf(lecture.id) > -1
            }
        }
        return markedLectures.filter { it.type == FileType.AUDIO_FILE }
    }

}
