/*
 * Starts a foreground download of a lecture unless the downloads session already holds it.
 */
package cloud.fensalin.ygi.lecturer.extensions

import android.app.Application
import android.content.Intent

import androidx.core.content.ContextCompat

import cloud.fensalin.ygi.lecturer.common.mvp.IView
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.service.download.DownloadService

import java.io.Serializable

fun downloadLecture(
    item: LectureItem,
    view: IView?,
    application: Application,
    downloadsSession: IDownloadsSession,
    userSession: UserSession
) {

    // Already-downloaded items get a message on the view, if there is one, and no service start.
    if (downloadsSession.has(item)) {
        view?.showMessage("You already downloaded it")
        return
    }

    val intent = Intent(application, DownloadService::class.java)

    // Both the id and the serialized item go into the intent under the service's own key
    // constants.
    intent.putExtra(DownloadService.LECTURE_ID, item.id)
    intent.putExtra(DownloadService.LECTURE_ITEM, item as Serializable)

    // ContextCompat uses startForegroundService on API 26 and later and startService before that.
    ContextCompat.startForegroundService(application, intent)
}
