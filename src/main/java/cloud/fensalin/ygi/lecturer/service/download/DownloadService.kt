/*
 * Runs lecture downloads through the system DownloadManager as a started service. onStartCommand
 * reads a LectureItem from the intent, enqueues a request for its link to the item's local path,
 * and records the item in pendingItems under the returned download id. The completion receiver
 * looks that id up again: on success it passes the item to the presenter through
 * handleDownloadReference, and on other outcomes it reports the status or drops the item. Whenever
 * pendingItems empties, the service stops itself, and onDestroy detaches the presenter,
 * unregisters the receiver and clears the map. onCreate must inject dependencies before any
 * callback uses presenter.
 */
package cloud.fensalin.ygi.lecturer.service.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.widget.Toast
import androidx.core.app.NotificationCompat
import cloud.fensalin.ygi.lecturer.LecturerApplication
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import javax.inject.Inject
import org.jetbrains.anko.downloadManager
import org.jetbrains.anko.notificationManager

class DownloadService : Service(), IDownloadService {

    /**
     * Maps each id returned by enqueue to its item; an empty map means nothing is awaited and the
     * service stops.
     */
    private val pendingItems = HashMap<Long, LectureItem>()

    /**
     * Set by resolveDependencies in onCreate; being lateinit, it throws if read before injection.
     */
    @Inject lateinit var presenter: IDownloadPresenter

    /**
     * Listens for ACTION_DOWNLOAD_COMPLETE; registered in onStartCommand and unregistered in
     * beforeDestroy.
     */
    private val downloadCompleteReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra yields -1 rather than null, so reference is null only when the
            // intent itself is null.
            val reference = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            if (reference != null) {
                // Filtering by one id gives at most one row; if it is gone, moveToFirst fails and
                // only the cursor is closed.
                val query = DownloadManager.Query()
                query.setFilterById(reference)
                val c = downloadManager.query(query)
                if (c.moveToFirst()) {
                    val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON))
                    println("~~ status : $status")
                    // STATUS_SUCCESSFUL finalizes the item and STATUS_RUNNING reports progress;
                    // every other status, such as failed or paused, shows a toast and drops the
                    // item.
                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            handleDownloadReference(reference)
                        }
                        DownloadManager.STATUS_RUNNING -> {
                            presenter.onItemDownloading(pendingItems[reference]!!)
                        }
                        else -> {
                            println("~~ [ERROR] DownloadService.onReceive, status: $status, reason: $reason")
                            val toast = Toast.makeText(this@DownloadService, "Can't download the file, status: $status, reason: $reason", Toast.LENGTH_SHORT)
                            toast.show()
                            // The download is over, so it is no longer pending and may be asked for again.
                            pendingItems.remove(reference)
                            if (pendingItems.size == 0)
                                this@DownloadService.stopSelf()
                        }
                    }
                }
                // Closed after every query, whether or not a row was found.
                c.close()
            }
        }
    }

    /**
     * Handles finished download: notifies the presenter and stops the
     * service once nothing is pending.
     */
    private fun handleDownloadReference(reference: Long) {
        // An id missing from the map skips the presenter but still reaches the emptiness check
        // below.
        val item = pendingItems[reference]
        if (item != null) {
            presenter.onItemDownloaded(item)
            pendingItems.remove(reference)
        }

        // This check runs even for an unknown id, so a stray broadcast arriving while the map is
        // empty also stops the service.
        if (pendingItems.size == 0)
            this@DownloadService.stopSelf()
    }

    /**
     * Called from onDestroy. unregisterReceiver throws when the receiver was never registered, for
     * example when no item was enqueued; the catch lets the map still be cleared.
     */
    override fun beforeDestroy() {
        presenter.dropService()
        try {
            unregisterReceiver(downloadCompleteReceiver)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        pendingItems.clear()
    }

    /**
     * The cast holds only while the manifest names LecturerApplication as the application class.
     */
    override fun application() = getApplication() as LecturerApplication

    /**
     * Resolves DI dependencies
     */
    override fun resolveDependencies(appComponent: AppComponent) {
        // Builds a component on top of the app component. Its module exposes this service as
        // IDownloadService, and the component fills this instance's @Inject fields.
        DaggerDownloadServiceComponent.builder()
                .appComponent(appComponent)
                .downloadServiceModule(DownloadServiceModule(this))
                .build()
                .inject(this)
    }


    override fun onBind(intent: Intent?): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    @SuppressLint("NewApi")
    override fun onCreate() {
        super.onCreate()
        resolveDependencies(application().appComponent)

        // Only on API 26 and above does the service create its channel and go foreground; older
        // versions run it as a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // you only have to create the channel once
            notificationManager.createNotificationChannel(NotificationChannel("my_channel_01", "Lectures downloads", NotificationManager.IMPORTANCE_NONE) )

            // when you want to show the notification you build it with the same CHANNEL_ID as you used for creation
            val noti = NotificationCompat.Builder(this, "my_channel_01")
                    .setContentTitle("")
                    .setContentText("Downloading the lecture")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build()

            // Every instance uses notification id 1, and it is posted on a channel created with
            // IMPORTANCE_NONE.
            startForeground(1, noti)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // as? gives null for a missing or non-LectureItem extra instead of throwing.
        val item = intent?.getSerializableExtra(LECTURE_ITEM) as? LectureItem

        // containsValue compares items by equals, so a repeat request for an item still
        // downloading enqueues nothing.
        if (item != null && !pendingItems.containsValue(item)) {

            val link = item.link
            // An item without a link is ignored and can only lead to the stop check below.
            if (link != null) {
                val uri = Uri.parse(link)
                val request = DownloadManager.Request(uri).apply {
                    // Both mobile and Wi-Fi networks are allowed, but roaming is not.
                    setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                    setAllowedOverRoaming(false)
                    setTitle(item.name)
                    setDescription("Downloading the lecture")
                    setVisibleInDownloadsUi(true)

                    // Set the destination path
                    setDestinationUri(item.getLocalPath(this@DownloadService))

                    // Show the download progress notification
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                }

                // Register receiver for completed downloads
                registerReceiver(downloadCompleteReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

                // Start downloading
                val id = downloadManager.enqueue(request)
                // The key is the id that the completion broadcast carries back in
                // EXTRA_DOWNLOAD_ID.
                pendingItems[id] = item
            }
        }

        // With nothing pending (no item or a null link, or the system restarting the service with
        // a null intent) no completion will ever stop the service, so it stops here.
        if (pendingItems.size == 0)
            stopSelf(startId)

        // Returns Service's default restart mode, under which the system may restart the service
        // with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    override fun onDestroy() {
        // Teardown runs before super.onDestroy, while the presenter and receiver are still
        // attached.
        beforeDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra keys; onStartCommand reads only LECTURE_ITEM.
         */
        val LECTURE_ID = "lecture_id"
        val LECTURE_ITEM = "lecture_item"
    }
}
