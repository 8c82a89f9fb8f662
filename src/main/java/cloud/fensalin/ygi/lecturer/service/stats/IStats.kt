/*
 * Declares operations for reading and advancing a lecture's listening status, recording plays into
 * a list of recent lecture ids, and resetting the tracked data.
 */
package cloud.fensalin.ygi.lecturer.service.stats

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LectureStatus

interface IStats {
    fun setUnlistenedStatus(item: LectureItem)
    fun setListenedStatus(item: LectureItem)
    fun setInProgressStatus(item: LectureItem)
    fun getStatus(item: LectureItem): LectureStatus
    fun setStatus(item: LectureItem, status: LectureStatus)
    fun reset()
    fun registerPlaying(lectureItem: LectureItem)
    fun recent(): java.util.ArrayList<String>
}
