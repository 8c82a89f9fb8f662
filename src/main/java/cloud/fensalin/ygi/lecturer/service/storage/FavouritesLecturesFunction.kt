/*
 * Joins folder and calendar lectures, folder ones first, and keeps only those whose id is in the
 * favourites list, setting isFavorite to true on each kept item.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import io.reactivex.functions.Function3

object FavouritesLecturesFunction : Function3<List<String>, List<LectureItem>, List<LectureItem>, ArrayList<LectureItem>> {

    override fun apply(
            favourites: List<String>,
            lectures: List<LectureItem>,
            calendar: List<LectureItem>
    ): ArrayList<LectureItem> {
        val allLectures = mutableListOf(*lectures.toTypedArray())
        allLectures.addAll(calendar)
        val filteredList = arrayListOf<LectureItem>()
        allLectures.forEach { lecture ->
            run {
                val isFavorite = favourites.indexOf(lecture.id) > -1
                // Items that are not kept are left as they were. An id present in both input lists
                // is added twice.
                if (isFavorite) {
                    lecture.isFavorite = true
                    filteredList.add(lecture)
                }
            }
        }
        return filteredList
    }
}
