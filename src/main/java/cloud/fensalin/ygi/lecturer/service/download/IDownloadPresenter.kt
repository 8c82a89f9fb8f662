/*
 * Callbacks through which the download service hands a finished or still-running lecture item to
 * its presenter.
 */
package cloud.fensalin.ygi.lecturer.service.download

import cloud.fensalin.ygi.lecturer.common.mvp.IServicePresenter
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface IDownloadPresenter: IServicePresenter<IDownloadService> {
    fun onItemDownloaded(item: LectureItem)
    fun onItemDownloading(item: LectureItem)
}
