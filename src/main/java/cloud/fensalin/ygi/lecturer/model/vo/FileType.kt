/*
 * Serializable kinds of entries: audio, video or PDF files, or folders.
 */
package cloud.fensalin.ygi.lecturer.model.vo

import java.io.Serializable

enum class FileType : Serializable {
    AUDIO_FILE,
    VIDEO_FILE,
    PDF_FILE,
    FOLDER
}
