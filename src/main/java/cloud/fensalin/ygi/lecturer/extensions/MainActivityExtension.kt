/*
 * Starts the video or details screen from the Application context, choosing by a flag and
 * optionally marking the video as downloaded.
 */
package cloud.fensalin.ygi.lecturer.extensions

import android.app.Application
import android.content.Intent

import cloud.fensalin.ygi.lecturer.view.details.DetailsActivity
import cloud.fensalin.ygi.lecturer.view.video.VideoActivity

import org.jetbrains.anko.intentFor

fun Application.startDetailsActivity() {
    startActivity(
        intentFor<DetailsActivity>()
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

fun Application.startVideoActivity(isVideo: Boolean) {
    if (isVideo) {
        this.startActivity(
            this.intentFor<VideoActivity>()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } else {
        this.startActivity(
            this.intentFor<DetailsActivity>()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

fun Application.startVideoActivityDownload(isVideo: Boolean) {

    if (isVideo) {
        this.startActivity(
            this.intentFor<VideoActivity>()
                .putExtra("Downloaded", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } else {
        this.startActivity(
            this.intentFor<DetailsActivity>()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
