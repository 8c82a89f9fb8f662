/*
 * Receives Firebase Cloud Messaging pushes and turns news messages into a system notification that
 * opens MainActivity. When the service is created, it builds its own Dagger component from the
 * application's AppComponent and injects the presenter. When it is destroyed, it detaches from
 * that presenter before the platform teardown runs. An incoming message must pass the fromNews
 * check. sendNewsNotification then builds a PendingIntent carrying the news topic and lecture id,
 * creates the notification channel on Android O and later, and posts the notification.
 */
package cloud.fensalin.ygi.lecturer.service.message

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import cloud.fensalin.ygi.lecturer.Constants
import cloud.fensalin.ygi.lecturer.LecturerApplication
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.extensions.fromNews
import cloud.fensalin.ygi.lecturer.extensions.getBody
import cloud.fensalin.ygi.lecturer.extensions.getTitle
import cloud.fensalin.ygi.lecturer.extensions.getLectureId
import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class MessageService : FirebaseMessagingService(), IMessageService {
    companion object{
        /**
         * Request code for the PendingIntent; with FLAG_UPDATE_CURRENT, a later news push with the
         * same code updates the extras of the existing pending intent instead of adding a second
         * one.
         */
        const val NEWS_REQUEST_CODE = 100
        /**
         * Fixed id, so each new news notification replaces the one already shown instead of
         * stacking.
         */
        const val NOTIFICATION_ID = 299
    }

    /**
     * Set by resolveDependencies in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: IMessagePresenter

    override fun onCreate() {
        super.onCreate()
        resolveDependencies(application().appComponent)
    }

    override fun onDestroy() {
        // Runs beforeDestroy ahead of super so the presenter releases this service before the
        // platform tears it down.
        beforeDestroy()
        super.onDestroy()
    }

    /**
     * Only a non-null message that passes fromNews produces a notification; every other message is
     * dropped silently.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        // Check if message contains a Newsnotification payload.
        if (remoteMessage != null && remoteMessage.fromNews()) {
            // Send Newsnotification.
            sendNewsNotification(remoteMessage)
        }
    }

    private fun sendNewsNotification(message: RemoteMessage) {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task so that it
        // comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The launched activity reads the "from" and "id" extras by these exact keys, so renaming
        // them breaks the receiving side.
        intent.putExtra("from", Constants.NOTIFICATION_NEWS_TOPIC)
        intent.putExtra("id", message.getLectureId())

        val pendingIntent = PendingIntent.getActivity(this, NEWS_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        val channelId: String = getString(R.string.default_notification_channel_id)
        val channelName: String = getString(R.string.default_notification_channel_name)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setTicker(getString(R.string.news_notification_ticker))
                .setSmallIcon(R.drawable.ic_notification_cloud2)
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26; creating a channel with an id that already
        // exists does not add a duplicate, so calling this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    /**
     * Casts unconditionally; any other Application class would throw ClassCastException.
     */
    override fun application(): LecturerApplication = this.application as LecturerApplication

    /**
     * Builds a fresh component for each service instance and passes this service in as the
     * IMessageService, so the presenter is constructed around it before being injected.
     */
    override fun resolveDependencies(appComponent: AppComponent) =
            DaggerMessageServiceComponent
                    .builder()
                    .appComponent(appComponent)
                    .messageServiceModule(MessageServiceModule(this))
                    .build()
                    .inject(this)

    override fun beforeDestroy() {
        presenter.dropService()
    }

}
