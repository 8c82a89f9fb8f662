package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

class LastUploadedComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val dateA = (a as LectureItem).dateAdded
        val dateB = (b as LectureItem).dateAdded
        return compareValues(dateB, dateA)
    }
}
