/*
 * Plays a lecture video in a PlayerView and keeps the injected presenter informed of playback.
 * onCreate reads the "Downloaded" extra. setLecture, which the presenter calls, then builds the
 * player from the local URI or the remote link, seeks to the saved position and starts playing. A
 * player listener turns each state change into doPlay or onPause on the presenter, so timing and
 * position saving follow the real player state. Lifecycle hooks stop the player on pause and
 * release it on destroy, after the presenter resets its state.
 */
package cloud.fensalin.ygi.lecturer.view.video

import android.os.Bundle
import android.util.Log
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.MvpActivity
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.utils.SinglePlayerManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.android.synthetic.main.activity_video.*
import javax.inject.Inject

class VideoActivity : MvpActivity(), IVideoView {

    @Inject
    lateinit var presenter: IVideoPresenter

    /**
     * Stays null until setLecture runs, so the lifecycle hooks use safe calls and do nothing
     * before then.
     */
    private var mediaManager: SinglePlayerManager? = null
    /**
     * Picks the media source in setLecture, so it must be set before that call. It stays false
     * when the extra is absent.
     */
    var isDownloaded = false

    override val activity: VideoActivity
        get() = this@VideoActivity

    override fun beforeStop() {
        presenter.dropView()
    }

    /**
     * Builds an activity-scoped VideoComponent on top of the app component and passes this
     * activity as the IVideoView, then injects the presenter.
     */
    override fun resolveDependencies(appComponent: AppComponent) {
        appComponent.let {
            DaggerVideoComponent
                .builder()
                .appComponent(it)
                .videoModule(VideoModule(this))
                .build()
                .inject(this@VideoActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        // A missing intent, missing extras or missing key all leave isDownloaded false.
        if (intent != null){
            if (intent.extras != null){
                if (intent.extras!!.containsKey("Downloaded"))
                    isDownloaded = intent.getBooleanExtra("Downloaded", false)
            }
        }
    }

    override fun setLecture(item: LectureItem) {
        if (isDownloaded){
            // Both sources are asserted non-null, so a downloaded item without uriString, or a
            // streamed one without link, throws here.
            mediaManager = SinglePlayerManager(this, item.uriString!!)
        }else{
            mediaManager = SinglePlayerManager(this, item.link!!)
        }
        // The player is attached to the view first, so the seek and the listener below act on this
        // same instance.
        playerView.player = mediaManager?.player
        // playingPosition is Int milliseconds widened for seekTo. The presenter's onStop sets it
        // to 0, so the next opening starts from the beginning.
        playerView.apply { player?.seekTo(item.playingPosition.toLong()) }
        playerView.apply {
            player.addListener(object: Player.EventListener {
            override fun onPlayerError(error: ExoPlaybackException?) {
                Log.e("VideoActivity", "Playback failed", error)
            }

            override fun onPositionDiscontinuity(reason: Int) {
                Log.e("", "")
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                Log.e("", "")
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                Log.e("", "")
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                Log.e("", "")
            }

            override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
                Log.e("", "")
            }

            override fun onSeekProcessed() {
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
                Log.e("", "")
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
            }

            // Example: playWhenReady true in STATE_BUFFERING keeps the screen on but still calls
            // onPause with the current position, because only STATE_READY with playWhenReady
            // counts as playing. Each return to READY calls doPlay again and restarts the
            // presenter's timer.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Keep the screen on only while playback is active
                if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady) {
                    findViewById<PlayerView>(R.id.playerView).keepScreenOn = true
                } else {
                    findViewById<PlayerView>(R.id.playerView).keepScreenOn = false
                }
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    presenter.doPlay(item)
                } else {
                    presenter.onPause(findViewById<PlayerView>(R.id.playerView).player.currentPosition.toInt())
                }
            }
        }) }
        // Calls doPlay at once, without waiting for the listener to report READY, so the
        // in-progress status and start time are set from the start.
        presenter.doPlay(item)
        mediaManager?.play()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Stops playback whenever the activity leaves the foreground, then tells the presenter.
     */
    override fun onPause() {
        super.onPause()
        mediaManager?.stop()
        presenter.onViewPaused(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed(this)
    }

    /**
     * presenter.onStop clears the active lecture's playing flag and position before the player is
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onStop()
        mediaManager?.releasePlayer()
    }
}
