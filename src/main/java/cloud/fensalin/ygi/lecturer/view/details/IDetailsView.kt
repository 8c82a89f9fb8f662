/*
 * View contract the details presenter drives. It covers download state and progress, folder name
 * and cover image, the resume button, playback speed options and the current speed, play status
 * and progress updates, and enabling or resetting the player. It also exposes the hosting
 * Activity.
 */
package cloud.fensalin.ygi.lecturer.view.details

import android.app.Activity
import cloud.fensalin.ygi.lecturer.common.mvp.IView
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.PlaybackSpeedVO

interface IDetailsView : IView {
    fun showIconDownloaded(isDownloaded: Boolean)
    fun showDownloadingProgress()
    fun setFolderName(name: String)
    fun showCoverImage(image: String)
    fun showResumeButton(resumePosition: Int)
    fun setPlaybackSpeeds(value: Array<PlaybackSpeedVO>)
    val activity: Activity
    fun setCurrentPlaybackSpeed(value: PlaybackSpeedVO)
    fun updatePlayStatus(item: LectureItem)
    fun updateProgress(playingPosition: Int, totalDuration: Int)
    fun setProgressVisibility(isVisible: Boolean)
    fun setEnablePlayer(value: Boolean)
    fun reset()
}
