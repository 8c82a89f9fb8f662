/*
 * Validation checks for user-entered text, plus a mapping from a file name's extension to a
 * FileType.
 */
package cloud.fensalin.ygi.lecturer.extensions

import android.util.Patterns
import cloud.fensalin.ygi.lecturer.model.vo.FileType

fun String.isEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.toRegex().matches(this)
}

fun String.isValidPhoneNumber(): Boolean {
    return Regex("^\\+?\\(?\\d{1,3}\\)?\\s?-?(\\d{1,3})\\s?-?(\\d{3,5})\\s?-?(\\d{2})-?(\\d{2})").matches(this)
}

fun String.isValidSms(): Boolean {
    // A code needs at least five characters, and text made only of whitespace is rejected.
    return isNotEmpty() && !isBlank() && length > 4
}

fun String.isValidName(): Boolean {
    return isNotEmpty() && !isBlank() && length >= 2
}

fun String.fileType(): FileType {
    // With no dot, substringAfterLast returns the whole name, so "video" and any unlisted
    // extension map to VIDEO_FILE.
    val extension = substringAfterLast(".")
    return when (extension.lowercase()) {
        "pdf" -> FileType.PDF_FILE
        "mp3", "wav", "m4a" -> FileType.AUDIO_FILE
        else -> FileType.VIDEO_FILE
    }
}
