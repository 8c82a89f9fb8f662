/*
 * Presenter contract for the playback service, taking user commands such as play, pause, seek and
 * stop, plus media player lifecycle events.
 */
package cloud.fensalin.ygi.lecturer.service.media

import cloud.fensalin.ygi.lecturer.common.mvp.IServicePresenter

interface IPlaybackPresenter : IServicePresenter<IPlaybackService> {
    fun setTrackDuration(value : Int)
    fun onSeekForward()
    fun onSeekBackward()
    fun onPlay()
    fun onPause()
    fun onPrepared(isPrepared: Boolean)
    fun onStop()
    fun onMediaPlayerStart()
    fun onMediaPlayerComplete()
}
