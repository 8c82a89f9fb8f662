/*
 * A broadcast receiver whose onReceive only prints a log line and reads neither its context nor
 * its intent.
 */
package cloud.fensalin.ygi.lecturer.service.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        println("~~ onReceive DownloadReceiver")
    }
}
