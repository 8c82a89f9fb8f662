/*
 * Builds a notification builder from a media session's current metadata. It falls back to
 * placeholder title and subtitle text when the session has no metadata. The launcher icon bitmap
 * is decoded on the first call and kept in a companion field that later calls reuse.
 */
package cloud.fensalin.ygi.lecturer.view.playback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver

import cloud.fensalin.ygi.lecturer.R

class MediaStyleHelper {
    companion object {
        fun from(context: Context, mediaSession: MediaSessionCompat, channel: String): NotificationCompat.Builder {
            val controller = mediaSession.controller
            val mediaMetadata = controller.metadata
            // The metadata can be null, and then description is null too, so both text lines fall
            // back to their placeholders.
            val description = mediaMetadata?.description

            // Decoding happens only while the cache is empty, so the resource is read once.
            if(largeIconBitmap == null) {
                largeIconBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            }

            return NotificationCompat.Builder(context, channel)
                    .setContentTitle(description?.title ?: "title")
                    .setContentText(description?.subtitle  ?: "subtitle")
                    .setLargeIcon(largeIconBitmap)
                    .setContentIntent(controller.sessionActivity)
                    .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // could be Private for sensitive content or Secret which is never shown
        }

        /**
         * Shared by all calls through the companion object and never cleared.
         */
        private var largeIconBitmap: Bitmap? = null
    }
}
