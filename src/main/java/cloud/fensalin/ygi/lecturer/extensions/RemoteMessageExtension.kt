/*
 * Classifies incoming FCM messages and reads their id, title and body, with empty strings for a
 * missing notification part.
 */
package cloud.fensalin.ygi.lecturer.extensions

import cloud.fensalin.ygi.lecturer.Constants

import com.google.firebase.messaging.RemoteMessage

fun RemoteMessage.fromNews() =

    when {
        // A message lacking notification, data, title or body is never treated as news.
        isBlank() -> false
        from.isNullOrEmpty() -> false
        else -> from == Constants.NOTIFICATION_NEWS_TOPIC
    }

fun RemoteMessage.getLectureId(): String? {

    return if (data != null)
        data["id"]
    else
        null
}

fun RemoteMessage.getTitle() = notification?.title ?: ""

fun RemoteMessage.getBody() = notification?.body ?: ""

fun RemoteMessage.isBlank() =
    notification == null || data == null || notification?.title.isNullOrEmpty() || notification?.body.isNullOrEmpty()
