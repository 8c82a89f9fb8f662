/*
 * Presenter contract the video view calls when playback starts, pauses at a position, or finally
 * stops.
 */
package cloud.fensalin.ygi.lecturer.view.video

import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter
import cloud.fensalin.ygi.lecturer.common.mvp.IResumable
import cloud.fensalin.ygi.lecturer.common.mvp.IServiceConnector
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface IVideoPresenter : IPresenter<IVideoView>,
        IServiceConnector,
        IResumable<IVideoView> {
    fun doPlay(item: LectureItem)
    /**
     * currentPosition is the player position in milliseconds, cut to Int.
     */
    fun onPause(currentPosition: Int)
    fun onStop()
}
