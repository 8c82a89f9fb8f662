/*
 * Tracks one download by uid, local Uri and mutable progress.
 */
package cloud.fensalin.ygi.lecturer.model.vo

import android.net.Uri

data class DownloadVO(
    val uid: String,
    val localUri: Uri,
    var progress: Float = 0f
)
