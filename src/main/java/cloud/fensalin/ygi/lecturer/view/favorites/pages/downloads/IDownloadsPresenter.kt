/*
 * Extends the shared lectures-list presenter contract for the downloads view with a delete action
 * for a single lecture item.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads

import cloud.fensalin.ygi.lecturer.common.mvp.ILecturesListPresenter
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface IDownloadsPresenter: ILecturesListPresenter<IDownloadsView> {
    fun onDeleteClick(lectureItem: LectureItem)
}
