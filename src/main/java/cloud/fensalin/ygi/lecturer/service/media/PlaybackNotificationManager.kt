/*
 * Builds and posts the media-style playback notification for a Service, tied to the given media
 * session. The constructor creates the low-importance channel on Android O and later, so it exists
 * before any notification is built. Every start, update or stop rebuilds the notification from a
 * playing flag and posts it under one fixed id, so each call replaces the previous one. Whether
 * the service stays in the foreground depends on which path posts it.
 */
package cloud.fensalin.ygi.lecturer.service.media

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.session.MediaButtonReceiver

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.isAndroidO
import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import cloud.fensalin.ygi.lecturer.view.playback.MediaStyleHelper

import org.jetbrains.anko.notificationManager

class PlaybackNotificationManager(val context: Service, val mediaSession: MediaSessionCompat) {

    private val NOTIFICATION_DEFAULT_CHANNEL_ID = "playback_notification_channel_2"

    /**
     * Holds the last notification built by the start or update path; stopNotification posts a
     * fresh one without storing it.
     */
    private var notification: Notification? = null

    /**
     * Resolved on first use, which is the channel creation run from init.
     */
    private val notificationManager : NotificationManager by lazy {
        context.notificationManager
    }

    init {
        initAudioChannel()
    }

    /**
     * Notification channels exist only from Android O, so older versions skip this, and that guard
     * is why the NewApi lint check is suppressed.
     */
    @SuppressLint("NewApi")
    fun initAudioChannel() {
        if (isAndroidO()) {
            val name = context.getString(R.string.playback_notification_channel_name)
            val notificationChannel = NotificationChannel(NOTIFICATION_DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Action order matters: rewind or an empty slot at index 0, play/pause at index 1, fast
     * forward or an empty slot at index 2, so compact view index 1 always points at play/pause.
     */
    @SuppressLint("WrongConstant")
    fun getNotification(playing: Boolean): Notification {
        val builder = MediaStyleHelper.from(context, mediaSession, NOTIFICATION_DEFAULT_CHANNEL_ID)

        if (playing) {
            builder.addAction(
                NotificationCompat.Action(
                    android.R.drawable.ic_media_rew,
                    context.resources.getString(R.string.playback_previous),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        context,
                        PlaybackStateCompat.ACTION_REWIND
                    )
                )
            )
        } else {
            // Empty placeholder keeps play/pause at index 1 while paused.
            builder.addAction(0, null, null)
        }

        val drawableId : Int
        var text : CharSequence
        var pendingIntent : PendingIntent

        // One play/pause media button intent serves both states; only the icon and label change.
        pendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)
        if (playing) {
            drawableId = android.R.drawable.ic_media_pause
            text = context.resources.getString(R.string.playback_pause)
        } else {
            drawableId = android.R.drawable.ic_media_play
            text = context.resources.getString(R.string.playback_play)
        }
        builder.addAction(NotificationCompat.Action(drawableId, text, pendingIntent))

        // While paused this slot is an empty placeholder as well, matching the one at index 0.
        if (playing) {
            text = context.resources.getString(R.string.playback_next)
            pendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_FAST_FORWARD
            )
            builder.addAction(
                NotificationCompat.Action(
                    android.R.drawable.ic_media_ff,
                    text,
                    pendingIntent
                )
            )
        } else {
            builder.addAction(0, null, null)
        }

        // The compact view shows only index 1, the play/pause action, and the cancel button sends
        // ACTION_STOP through the media button receiver.
        builder.setStyle(androidx.media.app.NotificationCompat.MediaStyle()
            .setShowActionsInCompactView(1)
            .setShowCancelButton(true)
            .setCancelButtonIntent(
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context,
                    PlaybackStateCompat.ACTION_STOP
                )
            )
            .setMediaSession(mediaSession.sessionToken))
        builder.setSmallIcon(R.drawable.ic_notification_cloud2)
        // Not ongoing, so once the service leaves the foreground the paused notification can be
        // swiped away.
        builder.setOngoing(false)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // Together with the null sound, this keeps the repeated reposts under the same id silent.
        builder.setOnlyAlertOnce(true)
        builder.setSound(null, AudioManager.STREAM_SYSTEM)
        builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT)
        // Tapping the notification opens MainActivity; request code 0 with FLAG_UPDATE_CURRENT
        // reuses one PendingIntent across rebuilds.
        val intent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(
            intent
        )

        return builder.build()
    }

    /**
     * Id 299 is shared with the update and stop paths, so each call replaces the same
     * notification.
     */
    fun startNotification(isPlaying : Boolean) {
        notification = getNotification(isPlaying)
        context.startForeground(299, notification)
    }

    fun updateNotification(isPlaying: Boolean) {
        notification = getNotification(isPlaying)
        NotificationManagerCompat.from(context).notify(299, notification as Notification)
    }

    fun stopNotification(isPlaying: Boolean) {
        NotificationManagerCompat.from(context).notify(299, getNotification(isPlaying))
        // Passing false keeps the notification just posted visible while the service leaves the
        // foreground.
        context.stopForeground(false)
    }

    fun removeNotification() {
        // Passing true removes the notification as the service leaves the foreground.
        context.stopForeground(true)
    }
}
