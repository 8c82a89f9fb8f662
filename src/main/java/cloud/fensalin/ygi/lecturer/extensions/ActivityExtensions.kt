/*
 * UI helpers for fragments and activities: a confirm dialog that reports the user's choice through
 * a callback, and hiding the soft keyboard.
 */
package cloud.fensalin.ygi.lecturer.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import cloud.fensalin.ygi.lecturer.R

fun Fragment.showVideoDialog(callback: (Boolean) -> Unit) {

    // OK calls back with true and Cancel with false; dismissing the dialog any other way calls
    // back with neither.
    AlertDialog.Builder(activity)
        .setMessage(R.string.video_dialog_message)
        .setTitle(R.string.video_dialog_title)
        .setPositiveButton(R.string.video_dialog_message_ok) { _, _ ->
            callback(true)
        }
        .setNegativeButton(R.string.video_dialog_message_cancel) { _, _ ->
            callback(false)
        }
        .create()
        .show()
}


fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
            inputMethodManager ->
        currentFocus?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
