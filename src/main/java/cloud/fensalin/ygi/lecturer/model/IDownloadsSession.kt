/*
 * Contract for the stored set of downloaded lectures: adding, checking, listing and removing one
 * lecture or all of them.
 */
package cloud.fensalin.ygi.lecturer.model

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface IDownloadsSession {
    fun add(item: LectureItem): Boolean
    fun has(item: LectureItem?): Boolean
    fun removeAll()
    fun list(): List<LectureItem>
    fun remove(item: LectureItem)
}
