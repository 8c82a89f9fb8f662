/*
 * Holds playback state where position defaults to 0, duration to 1, and error is untyped and
 * reassignable.
 */
package cloud.fensalin.ygi.lecturer.model.vo

data class MediaData(val lectureId: String?,
                     val playingPosition: Int = 0,
                     val duration: Int = 1,
                     var error: Any? = null)
