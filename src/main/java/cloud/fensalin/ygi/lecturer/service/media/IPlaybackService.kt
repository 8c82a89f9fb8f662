/*
 * Contract the playback service exposes to its presenter: ready and playing flags, track duration
 * and position, and commands to play a lecture item, pause, stop, seek, change speed and refresh
 * progress.
 */
package cloud.fensalin.ygi.lecturer.service.media

import cloud.fensalin.ygi.lecturer.common.mvp.IService
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface IPlaybackService : IService {
    var isReady : Boolean

    var isPlaying : Boolean

    fun updateProgress()

    fun setCurrentPlaybackSpeed(value: Float)

    val trackDuration : Int
    val currentPosition : Int

    fun play(lectureItem: LectureItem)
    fun stop()
    fun seek(position : Int)

    fun pause()
}
