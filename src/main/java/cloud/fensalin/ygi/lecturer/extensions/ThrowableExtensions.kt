/*
 * Turns a Throwable into a message for the user: HTTP errors give the "message" field of their
 * JSON error body, a failed host lookup gives a fixed network hint, and anything else gives its
 * own message.
 */
package cloud.fensalin.ygi.lecturer.extensions

import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

private const val NO_INTERNET_CONNECTION_ERROR_MESSAGE = "Network error. Please check your internet connection."
private const val UNKNOWN_ERROR_MESSAGE = "Unknown error"

fun Throwable.parsedMessage(): String {
    return when (this) {
        is HttpException -> {
            // A missing body becomes "undefined", which is not a JSON object, so it ends in the
            // unknown-error text.
            val errorBodyString = this.response()?.errorBody()?.string() ?: "undefined"
            val errorJson: JSONObject = try {
                JSONObject(errorBodyString)
            } catch (e: JSONException) {
                // This returns from parsedMessage itself, not only from the try expression.
                return UNKNOWN_ERROR_MESSAGE
            }
            errorJson.optString("message", UNKNOWN_ERROR_MESSAGE)
        }

        is UnknownHostException -> {
            NO_INTERNET_CONNECTION_ERROR_MESSAGE
        }

        else -> {
            this.message ?: UNKNOWN_ERROR_MESSAGE
        }
    }
}
