/*
 * Extends the lectures list contract so a view can mark one item as downloading.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads

import cloud.fensalin.ygi.lecturer.common.mvp.ILecturesList
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface IDownloadsView: ILecturesList {
    fun showDownloadingItem(item: LectureItem)
}
