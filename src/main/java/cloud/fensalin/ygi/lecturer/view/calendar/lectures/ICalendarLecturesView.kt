/*
 * Extends the lecture list view with callbacks for showing an item being downloaded and for
 * displaying PDF content from a URL.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures

import cloud.fensalin.ygi.lecturer.common.mvp.ILecturesList
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface ICalendarLecturesView : ILecturesList {
    fun showDownloadingItem(item: LectureItem)
    fun showPDFContent(url: String)
}
