/*
 * Orders lectures by dateAdded, newest first, because the arguments go to compareValues swapped.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

class LastUploadedComparator : Comparator<LectureItem> {
    override fun compare(a: LectureItem, b: LectureItem): Int {
        val dateA = a.dateAdded
        val dateB = b.dateAdded
        return compareValues(dateB, dateA)
    }
}
