/*
 * Keeps the lectures whose ids appear in the search results, in lecture order and not result
 * order; an empty id list gives an empty result.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import io.reactivex.functions.BiFunction

class SearchLecturesZipper : BiFunction<List<String>, List<LectureItem>, List<LectureItem>> {
    override fun apply(ids: List<String>, firebaseLectures: List<LectureItem>): List<LectureItem> =
        if (ids.isNotEmpty()) firebaseLectures.filter { lecture -> ids.contains(lecture.id) } else emptyList()
}
