/*
 * Reads push-notification extras from an Intent to tell news notifications apart and pull out
 * their id.
 */
package cloud.fensalin.ygi.lecturer.extensions

import android.content.Intent

import cloud.fensalin.ygi.lecturer.Constants

fun Intent.isFromNewsNotification(): Boolean {

    if (extras == null)
        return false

    return extras!!
        .keySet()
        .any {
            // True only when a from extra equals the news topic constant.
            it == "from" && extras!![it] == Constants.NOTIFICATION_NEWS_TOPIC
        }
}

fun Intent.getNewsId(): String? {

    if (extras == null)
        return null

    // For example, extras with from set to the news topic and id set to 42 give "42"; a missing or
    // empty id, or a non-news intent, gives null.
    return if (isFromNewsNotification()) {
        extras
            ?.keySet()
            ?.firstOrNull {
                it == "id"
            }
            ?.run {
                var id: String? = null

                try {
                    id = extras!![this].toString()
                } catch (ex: Exception) {
                }

                if (!id.isNullOrEmpty())
                    id
                else
                    null
            }

    } else {
        null
    }
}
