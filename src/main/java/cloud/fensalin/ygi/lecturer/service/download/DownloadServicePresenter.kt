/*
 * Turns the service's download callbacks into EventBus posts. A finished item is first added to
 * the downloads session and is announced as ITEM_DOWNLOADED only when add reports success. A
 * running item is announced as ITEM_DOWNLOADING straight away. The service comes through the
 * constructor, and the session is field-injected afterwards.
 */
package cloud.fensalin.ygi.lecturer.service.download

import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.common.mvp.ServicePresenterBase
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class DownloadServicePresenter @Inject constructor(service: IDownloadService)
    : ServicePresenterBase<IDownloadService>(service), IDownloadPresenter {

    /**
     * Injected after the constructor runs, so it is unset inside the constructor.
     */
    @Inject lateinit var downloadsSession: IDownloadsSession

    override fun onItemDownloaded(item: LectureItem) {
        val success = downloadsSession.add(item)
        // When add returns false, no event is posted for the item.
        if (success)
            EventBus.getDefault().post(LectureEvent(LectureEvent.ITEM_DOWNLOADED, item))
    }

    override fun onItemDownloading(item: LectureItem) {
        EventBus.getDefault().post(LectureEvent(LectureEvent.ITEM_DOWNLOADING, item))
    }
}
