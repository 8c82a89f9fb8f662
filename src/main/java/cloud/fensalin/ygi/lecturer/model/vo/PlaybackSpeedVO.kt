/*
 * Pairs a numeric playback speed with its text label.
 */
package cloud.fensalin.ygi.lecturer.model.vo

data class PlaybackSpeedVO(val speed: Float, val label: String)
