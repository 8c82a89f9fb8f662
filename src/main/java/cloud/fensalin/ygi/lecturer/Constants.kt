package cloud.fensalin.ygi.lecturer

import android.content.Context
import android.net.Uri
import android.os.Environment

object Constants {

    /**
     * Topic the news notifications are sent to.
     */
    const val NOTIFICATION_NEWS_TOPIC = "news"

    /**
     * Folder downloaded lectures are saved to: the app's external downloads folder, or its internal
     * files folder when no external storage is mounted.
     */
    fun getDownloadsFolder(context: Context): Uri {
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        return Uri.fromFile(folder)
    }
}
