/*
 * Plays one lecture at a time through a single MediaPlayer. It mirrors playback into a
 * MediaSessionCompat and a notification, and reports events to an injected presenter. The
 * presenter drives the service through play, pause, stop and seek. Media buttons and session
 * callbacks mostly go back to the presenter rather than to the player. Each assignment to
 * currentState redraws or removes the notification, and lastURL decides whether play loads a new
 * source or resumes the loaded one. onCreate must run first, since it fills every lateinit field
 * and builds the audio focus request used on O and later.
 */
package cloud.fensalin.ygi.lecturer.service.media

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioAttributes.CONTENT_TYPE_MUSIC
import android.media.AudioAttributes.USAGE_MEDIA
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
import android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED
import android.media.AudioManager.STREAM_MUSIC
import android.media.MediaPlayer
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import cloud.fensalin.ygi.lecturer.LecturerApplication
import cloud.fensalin.ygi.lecturer.common.isAndroidL
import cloud.fensalin.ygi.lecturer.common.isAndroidM
import cloud.fensalin.ygi.lecturer.common.isAndroidO
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.utils.DateUtils

import javax.inject.Inject

import org.jetbrains.anko.audioManager

class PlaybackService : MediaBrowserServiceCompat(), IPlaybackService {

    @Inject lateinit var presenter: IPlaybackPresenter
    @Inject lateinit var downloadsSession: IDownloadsSession

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var playbackNotificationManager: PlaybackNotificationManager
    /**
     * URL last given to the player. play compares against it to choose between loading and
     * resuming, and stop clears it so the next play always reloads.
     */
    private var lastURL: String? = null

    /**
     * Built only in onCreate and only on O and later, which are the only versions where play and
     * abandonAudioFocus dereference it with !!.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    private var audioFocusRequested = false
    /**
     * Clamped to 0.2..2.0, so 3.5 is stored as 2.0 and 0.1 as 0.2. Every assignment, even of the
     * same value, reapplies the speed to the player.
     */
    private var playbackSpeed: Float = 1.0f
        set(value) {
            field = if (value > 2.0) {
                2f
            } else if (value < 0.2) {
                0.2f
            } else {
                value
            }
            updatePlaybackSpeed()
        }
    /**
     * Copied from the item in play and never changed elsewhere here. Each resume seeks to the
     * position the last played item carried.
     */
    private var resumePosition = 0
    /**
     * Set only in the prepared listener, so it is 0 before the first track is prepared and keeps
     * the previous track's value while a new one prepares.
     */
    override var trackDuration: Int = 0
        private set
    private var lectureItem: LectureItem? = null
    /**
     * Whether the service wants sound, which is separate from mediaPlayer.isPlaying. The prepared
     * listener starts playback only if this is still true, so a pause during preparation keeps the
     * track silent.
     */
    override var isPlaying: Boolean = false
    /**
     * Cleared at the start of each play and set true only by the prepared listener.
     */
    override var isReady: Boolean = false

    /**
     * One builder is shared by every setPlaybackState call. Each call changes its state and builds
     * it, so the advertised actions stay the same in every state.
     */
    private var playbackStateBuilder: PlaybackStateCompat.Builder = PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_STOP
                    or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_PLAY_PAUSE
                    or PlaybackStateCompat.ACTION_REWIND
                    or PlaybackStateCompat.ACTION_FAST_FORWARD)

    /**
     * The setter refreshes the notification on every assignment, even when the value does not
     * change.
     */
    @PlaybackStateCompat.State
    private var currentState: Int = PlaybackStateCompat.STATE_STOPPED
        set(@PlaybackStateCompat.State value) {
            field = value
            refreshNotificationAndForegroundStatus(field)
        }

    /**
     * Read straight from the player, so it is live during playback and not cached.
     */
    override val currentPosition get() = mediaPlayer.currentPosition

    /**
     * If audio focus is refused, this returns before the session is activated or currentState
     * changes, so nothing plays and the notification stays as it was. startService makes the
     * service a started one, so it keeps running when binders disconnect.
     */
    override fun play(item: LectureItem) {
        isReady = false
        this.lectureItem = item
        resumePosition = item.playingPosition
        val intent = Intent(applicationContext, this@PlaybackService.javaClass)
        startService(intent)
        // Audio focus is requested until it is granted, and then not again until playback is stopped
        if (!audioFocusRequested) {
            abandonAudioFocus()
            // audioManager may be null, giving a null result. Null is not GRANTED, so it is
            // treated as a refusal.
            val audioFocusResult: Int? = if (isAndroidO) {
                audioManager?.requestAudioFocus(audioFocusRequest!!)
            } else {
                audioManager?.requestAudioFocus(audioFocusChangeListener, STREAM_MUSIC, AUDIOFOCUS_GAIN)
            }
            if (audioFocusResult != AUDIOFOCUS_REQUEST_GRANTED) return
            audioFocusRequested = true
        }
        updateMetadataFromTrack()
        mediaSession.isActive = true
        mediaSession.setPlaybackState(playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, PLAYBACK_POSITION_UNKNOWN, 1f).build())
        lectureItem?.run {
            // A downloaded item plays from its local path and any other item from its remote URI.
            // So a lecture downloaded after it was first played gets a new URL here and is loaded
            // again from the file.
            val url = if (downloadsSession.has(this)) lectureItem?.getLocalPath(this@PlaybackService).toString() else lectureItem?.uriString.toString()
            if (lastURL != url) {
                lastURL = url
                doPlay(url)
            } else {
                resume()
            }
        }
        // Set to PLAYING while the source may still be preparing, so the notification starts
        // before any sound does.
        currentState = PlaybackStateCompat.STATE_PLAYING
    }

    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Permanent focus loss stops playback through the presenter, and transient loss only
            // pauses it. Ducking is left to the system, which on O and later lowers the volume
            // itself, as the request does not declare that playback pauses when ducked.
            AUDIOFOCUS_LOSS -> {
                presenter.onStop()
            }
            AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
            }
            AUDIOFOCUS_LOSS_TRANSIENT -> {
                presenter.onPause()
            }
        }
    }

    /**
     * Uses the same form of the focus call that play used on this version: the request object on O
     * and later, the listener before that.
     */
    private fun abandonAudioFocus() {
        if (isAndroidO) {
            audioManager?.abandonAudioFocusRequest(audioFocusRequest!!)
        } else {
            audioManager?.abandonAudioFocus(audioFocusChangeListener)
        }
    }

    /**
     * Seeks and starts only when the player is idle. Calling play again for an item that is
     * already playing therefore does not jump back. The speed is applied after start because
     * updatePlaybackSpeed only changes a playing player.
     */
    private fun resume() {
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.run {
                seekTo(resumePosition)
                start()
            }
        }
        updatePlaybackSpeed()
    }

    /**
     * reset returns the player to idle so setDataSource is legal after an earlier track. The
     * presenter hears onPrepared(false) before loading begins and onPrepared(true) once the source
     * is ready.
     */
    private fun doPlay(url: String) {
        isPlaying = true
        mediaPlayer.run {
            reset()
            presenter.onPrepared(false)
            try {
                setDataSource(url)
                prepareAsync()
                // Runs in this order: duration, metadata and notification are updated; the player
                // is marked ready and started if playback is still wanted; then the speed is
                // applied and the presenter is told.
                setOnPreparedListener {
                    trackDuration = mediaPlayer.duration
                    presenter.setTrackDuration(trackDuration)
                    updateMetadataFromTrack()
                    playbackNotificationManager.updateNotification(this@PlaybackService.isPlaying)
                    isReady = true
                    if (this@PlaybackService.isPlaying) resume()
                    updatePlaybackSpeed()
                    presenter.onPrepared(true)
                    presenter.onMediaPlayerStart()
                }
                // Only informs the presenter. lastURL is kept, so a later play of the same item
                // goes through resume, which seeks and starts the completed player.
                setOnCompletionListener { presenter.onMediaPlayerComplete() }
            } catch (e: Exception) {
                println("~~ [ERROR]: $e")
                // A source that cannot be loaded stops playback through the presenter once play()
                // has returned, so its views see the stop after the play and the next play loads
                // the source afresh.
                Handler(mainLooper).post { presenter.onStop() }
            }
        }
    }

    /**
     * playbackParams needs API 23, hence the version check. A speed set while paused or preparing
     * is not lost: resume and the prepared listener call this again once the player is playing.
     * Any exception is printed and ignored.
     */
    private fun updatePlaybackSpeed() {
        try {
            if (isAndroidM) {
                mediaPlayer.run {
                    if (isPlaying) {
                        val params = playbackParams
                        params.speed = playbackSpeed
                        playbackParams = params
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The session shows PAUSED before the player pauses. takeIf calls pause only on a playing
     * player, for example not on one still preparing.
     */
    override fun pause() {
        isPlaying = false
        mediaSession.setPlaybackState(playbackStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, PLAYBACK_POSITION_UNKNOWN, 1f).build())
        mediaPlayer.takeIf { it.isPlaying }?.pause()
        currentState = PlaybackStateCompat.STATE_PAUSED
    }

    /**
     * Clearing lastURL forces a reload on the next play, even of the same item. Abandoning focus
     * and resetting the flag makes that play ask for focus again. STOPPED removes the
     * notification.
     */
    override fun stop() {
        lastURL = null
        mediaPlayer.run {
            stop()
        }
        mediaSession.isActive = false
        mediaSession.setPlaybackState(playbackStateBuilder.setState(PlaybackStateCompat.STATE_STOPPED, PLAYBACK_POSITION_UNKNOWN, 1f).build())
        abandonAudioFocus()
        audioFocusRequested = false
        currentState = PlaybackStateCompat.STATE_STOPPED
    }

    /**
     * Passed to the player without clamping.
     */
    override fun seek(position: Int) {
        mediaPlayer.seekTo(position)
    }

    /**
     * Handles play's own startService and media-button intents alike. isPlaying becomes true
     * whatever the intent holds. handleIntent dispatches button key events to the session
     * callback.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        isPlaying = true
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        playbackNotificationManager.startNotification(isPlaying)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Rebuilds the metadata so the shown position text moves on, then redraws the notification.
     */
    override fun updateProgress() {
        updateMetadataFromTrack()
        playbackNotificationManager.updateNotification(isPlaying)
    }

    override fun setCurrentPlaybackSpeed(value: Float) {
        playbackSpeed = value
    }

    /**
     * Injection comes first because presenter is used last. The session must exist before the
     * notification manager, which takes it. sessionToken has to be set here for browser clients to
     * connect.
     */
    override fun onCreate() {
        super.onCreate()
        resolveDependencies(application().appComponent)
        initMediaPlayer()
        initMediaSession()
        playbackNotificationManager = PlaybackNotificationManager(this, mediaSession)
        if (isAndroidO) {
            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(USAGE_MEDIA)
                    .setContentType(CONTENT_TYPE_MUSIC)
                    .build()
            audioFocusRequest = AudioFocusRequest.Builder(AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(audioFocusChangeListener)
                    .setAcceptsDelayedFocusGain(false)
                    .setWillPauseWhenDucked(false)
                    .setAudioAttributes(audioAttributes)
                    .build()
        }
        sessionToken = mediaSession.sessionToken
        presenter.onServiceStarted()
    }

    /**
     * A media browser client, which binds with the browser service action, gets the browser
     * service's binder. Any other binding gets a binder that exposes the session token, the live
     * player position and the last prepared duration. The duration is 0 until a track has been
     * prepared.
     */
    override fun onBind(intent: Intent?): IBinder? {
        if (intent?.action == MediaBrowserServiceCompat.SERVICE_INTERFACE) return super.onBind(intent)
        return object : Binder() {
            val mediaSession: MediaSessionCompat.Token
                get() = this@PlaybackService.mediaSession.sessionToken
            val playingPosition: Int
                get() = mediaPlayer.currentPosition
            val totalDuration: Int
                get() = trackDuration
        }
    }

    override fun onDestroy() {
        // stop() runs first so that focus is abandoned and the notification removed while the
        // session is still valid. The player and the session are released afterwards.
        stop()
        mediaPlayer.release()
        lectureItem = null
        mediaSession.release()
        NotificationManagerCompat.from(this).cancel(299)
        // Detaches from the presenter after every resource is released and before the framework's
        // own teardown.
        beforeDestroy()
        super.onDestroy()
    }

    override fun beforeDestroy() {
        presenter.dropService()
    }

    override fun application(): LecturerApplication {
        return application as LecturerApplication
    }

    override fun resolveDependencies(appComponent: AppComponent) {
        DaggerPlaybackServiceComponent.builder()
                .appComponent(appComponent)
                .playbackServiceModule(PlaybackServiceModule(this))
                .build().inject(this)
    }

    /**
     * setAudioAttributes needs API 21, which isAndroidL guards, so the lint warning is suppressed.
     * The partial wake lock keeps the CPU running during playback with the screen off.
     */
    @SuppressLint("NewApi")
    private fun initMediaPlayer() {
        mediaPlayer = MediaPlayer()
        if (isAndroidL) {
            val attr = AudioAttributes.Builder().setFlags(0).build()
            mediaPlayer.setAudioAttributes(attr)
        } else {
            mediaPlayer.setAudioStreamType(STREAM_MUSIC)
        }
        mediaPlayer.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
    }

    /**
     * The first state comes from the shared builder before any state has been set on it. The media
     * button PendingIntent sends hardware button presses to MediaButtonReceiver.
     */
    private fun initMediaSession() {
        mediaSession = MediaSessionCompat(this, "Playback Service")
        mediaSession.setCallback(initMediaSessionCallback())
        mediaSession.setPlaybackState(playbackStateBuilder.build())
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON, null, applicationContext, MediaButtonReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, mediaButtonIntent, 0)
        mediaSession.setMediaButtonReceiver(pendingIntent)
    }

    /**
     * Play, pause, stop, rewind and fast forward go to the presenter, which decides what to do.
     * Seeking goes straight to the player. Skip next and previous change no track; they only
     * refresh metadata and the notification.
     */
    private fun initMediaSessionCallback(): MediaSessionCompat.Callback {
        return object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                super.onPlay()
                presenter.onPlay()
            }

            override fun onPause() {
                super.onPause()
                presenter.onPause()
            }

            override fun onSeekTo(pos: Long) {
                super.onSeekTo(pos)
                // toInt keeps the low 32 bits, so positions beyond 2^31 ms, about 24.8 days, wrap
                // around.
                mediaPlayer.seekTo(pos.toInt())
            }

            override fun onStop() {
                super.onStop()
                presenter.onStop()
            }

            override fun onSkipToPrevious() {
                super.onSkipToPrevious()
                updateMetadataFromTrack()
                refreshNotificationAndForegroundStatus(currentState)
            }

            override fun onSkipToNext() {
                super.onSkipToNext()
                updateMetadataFromTrack()
                refreshNotificationAndForegroundStatus(currentState)
            }

            override fun onRewind() {
                super.onRewind()
                presenter.onSeekBackward()
            }

            override fun onFastForward() {
                super.onFastForward()
                presenter.onSeekForward()
            }
        }
    }

    /**
     * PLAYING starts the notification and PAUSED stops it. Every other state, including STOPPED,
     * removes it. Exceptions are swallowed so a notification failure cannot abort the state change
     * that called this.
     */
    private fun refreshNotificationAndForegroundStatus(playbackState: Int) {
        try {
            when (playbackState) {
                PlaybackStateCompat.STATE_PLAYING -> playbackNotificationManager.startNotification(isPlaying)
                PlaybackStateCompat.STATE_PAUSED -> playbackNotificationManager.stopNotification(isPlaying)
                else -> playbackNotificationManager.removeNotification()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The position and the duration are each formatted by DateUtils and joined with a slash in the
     * album field. At 65000 ms into a 2700000 ms track, that is both values formatted with "/"
     * between them. A negative player position is shown as 0, and a missing item shows "N/A" as
     * the artist.
     */
    private fun updateMetadataFromTrack() {
        val currentPosition = if (mediaPlayer.currentPosition >= 0) mediaPlayer.currentPosition else 0
        val formattedCurrent = DateUtils.formatDuration(currentPosition)
        val builder = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "$formattedCurrent/${DateUtils.formatDuration(trackDuration)}")
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, lectureItem?.name ?: "N/A")
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, trackDuration.toLong())
        mediaSession.setMetadata(builder.build())
    }

    /**
     * "empty_root_id" gets null. Any other id, including the "media_root_id" that onGetRoot hands
     * out, gets an empty list, so browsers see no items.
     */
    override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
        if (TextUtils.equals("empty_root_id", parentId)) {
            result.sendResult(null)
            return
        }
        result.sendResult(ArrayList())
    }

    /**
     * Every caller gets the same root, whatever its package or uid.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        return BrowserRoot("media_root_id", null)
    }


}
