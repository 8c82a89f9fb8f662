/*
 * Wraps one ExoPlayer for a single media URL. The constructor builds and prepares the player
 * straight away, so playback needs only play(). play and stop toggle playWhenReady on that player,
 * and releasePlayer frees it and clears the field. After release, play and stop do nothing and the
 * position and duration getters return 0. isPlayed uses !!, so it must only be read while the
 * player exists.
 */
package cloud.fensalin.ygi.lecturer.utils

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class SinglePlayerManager(private val context: Context, private val url: String) {

    var player:SimpleExoPlayer? = null

    val isPlayed: Boolean
        get() = player!!.playWhenReady

    val currentPosition: Int
        get() = if (player != null) player!!.currentPosition.toInt() else 0

    val duration: Int
        get() = if (player != null) player!!.duration.toInt() else 0

    init {
        initPlayer()
    }

    fun play() {
        if (player != null) {
            player!!.playWhenReady = true
        }
    }

    /**
     * Pauses rather than resets: the position is kept, and a later play() resumes from it.
     */
    fun stop() {
        if (player != null) {
            player!!.playWhenReady = false
        }
    }

    fun releasePlayer() {
        if (player != null) {
            player!!.release()
        }
        // Cleared unconditionally, so a second call does nothing and the getters fall back to 0.
        player = null
    }

    private fun initPlayer() {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context,
                context.packageName), bandwidthMeter)
        // The container format is detected by DefaultExtractorsFactory. The null handler and
        // listener mean load events are not reported here.
        val audioSource = ExtractorMediaSource(Uri.parse(url),
                dataSourceFactory, DefaultExtractorsFactory(), null, null)
        // The adaptive track selector shares the bandwidth meter with the data source, so measured
        // throughput feeds track choice.
        player = ExoPlayerFactory.newSimpleInstance(context,
                DefaultTrackSelector(videoTrackSelectionFactory))
        if (player != null) {
            player!!.prepare(audioSource)
        }
    }
}
