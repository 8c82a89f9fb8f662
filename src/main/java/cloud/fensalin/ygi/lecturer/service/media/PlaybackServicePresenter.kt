/*
 * Connects a media playback service to the UI through EventBus. UI events arrive in handleEventBus
 * on the main thread and become service calls. Service callbacks are sent back out as
 * LectureEvents carrying MediaData snapshots. Playing a lecture with no stream URI first resolves
 * one from Firebase Storage; doPlay then records the lecture, starts a 500 ms progress loop on a
 * Handler and notifies stats. Pausing saves the resume position to the database and pushes the
 * listened seconds. State is shared between playingLecture and the session's active lecture, and
 * EventBus registration follows onServiceStarted and onServiceStopped.
 */
package cloud.fensalin.ygi.lecturer.service.media

import android.app.Application
import android.content.ContentResolver
import android.os.Handler
import android.provider.Settings
import android.widget.Toast

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao
import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.common.mvp.ServicePresenterBase
import cloud.fensalin.ygi.lecturer.extensions.getLectureItemUri
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.base.LectureDatabaseItem
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.MediaData
import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository

import com.google.firebase.storage.FirebaseStorage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The injected fields below are lateinit, so injection must have set them before any callback or
 * event reaches this presenter.
 */
class PlaybackServicePresenter @Inject constructor(service: IPlaybackService) :
    ServicePresenterBase<IPlaybackService>(service),
    IPlaybackPresenter {

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var contentResolver: ContentResolver

    @Inject
    lateinit var databaseLectures: LecturesDataDao

    /**
     * The lecture the service was last asked to play, which can differ from the session's active
     * lecture (a row tapped while another plays); null before any play and after a stop.
     */
    private var playingLecture: LectureItem? = null
    // The session's active lecture while it is the one playing (a reloaded list puts a fresh copy
    // of it there), else the lecture the service plays.
    private val currentLecture get() = userSession.activeLectureItem?.takeIf { it.id == playingLecture?.id } ?: playingLecture
    /**
     * Wall-clock milliseconds at the last doPlay; 0 means nothing has played since the last pause.
     */
    private var startPlayedTrackTime = 0L

    @Inject
    lateinit var stats: IStats

    @Inject
    lateinit var storage: IFirebaseStorageRepository

    private val updateTimeout = 500L
    private var updateRunnable: Runnable? = null
    /**
     * Created with no Looper argument, so it binds to the constructing thread's looper, and the
     * progress runnables run on that thread.
     */
    private var updateHandler = Handler()

    @Inject
    lateinit var userSession: UserSession

    override fun onMediaPlayerStart() {
        postEvent(
            LectureEvent(
                LectureEvent.MEDIA_SERVICE_ON_START,
                getMediaData()
            )
        )
    }

    override fun onPrepared(isPrepared: Boolean) {
        postEvent(
            LectureEvent(
                LectureEvent.MEDIA_SERVICE_ON_PREPARED,
                isPrepared
            )
        )
    }

    /**
     * Acts on the session's active lecture, not playingLecture. The isPlaying flag set here is
     * what fetchUri checks before starting playback once the URI arrives.
     */
    override fun onPlay() {
        stopUpdate()
        userSession.activeLectureItem?.let {
            it.isPlaying = true
            if (it.uriString == null) {
                fetchUri(it)
            } else {
                doPlay(it)
            }
        }
    }

    override fun onPause() {
        stopUpdate()
        currentLecture?.let {
            it.isPlaying = false
        }
        // The live position must be copied into the playing item before it is saved below, or the
        // stored resume point would be the value from the last progress tick.
        updateTrackPosition()
        currentLecture?.let {
            // Deleting before inserting leaves one stored row per lecture id, holding the latest
            // resume position.
            databaseLectures.deleteById(it.id)
            val item = LectureDatabaseItem(it.id, it.playingPosition)
            databaseLectures.insert(item)
        }
        service?.pause()
        postEvent(
            LectureEvent(
                LectureEvent.MEDIA_SERVICE_ON_PAUSE,
                getMediaData()
            )
        )
        // Elapsed time covers the last doPlay to this pause, including any seeks. The start time
        // is 0 before any play and is cleared here, so a pause with no play since the last one
        // records nothing.
        if (startPlayedTrackTime != 0L) handleStatsPlayedTime(System.currentTimeMillis() - startPlayedTrackTime)
        startPlayedTrackTime = 0L
    }

    private fun handleStatsPlayedTime(time: Long) {
        // The non-null assertions below rely on this check of both the user and the lecture.
        if (userSession.user != null && currentLecture != null) {
            // The device identifier becomes the second key of the pushed time record.
            val androidId = Settings.System.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )

            storage.pushTime(
                userSession.user?.uid!!,
                androidId,
                currentLecture?.id!!,
                time / 1000
            )
        }
    }

    /**
     * Unlike onPause, this saves no resume position and pushes no listened time.
     */
    override fun onStop() {
        stopUpdate()
        userSession.activeLectureItem?.let {
            it.isPlaying = false
        }
        userSession.isPrepared = false
        service?.stop()
        // Cleared after the service stops, so later seeks and duration updates no longer target
        // the old lecture through currentLecture.
        playingLecture = null
        postEvent(
            LectureEvent(
                LectureEvent.MEDIA_SERVICE_ON_STOP,
                getMediaData()
            )
        )
    }

    override fun onSeekBackward() {
        // Starts from the stored position, which the progress loop refreshes every 500 ms; 40000
        // ms plus the 15000 ms step targets 55000 ms, and seek then clamps that value.
        var pos = currentLecture?.playingPosition ?: 0
        pos -= SEEK_STEP
        seek(pos)
    }

    override fun onSeekForward() {
        var pos = currentLecture?.playingPosition ?: 0
        pos += SEEK_STEP
        seek(pos)
    }

    override fun dropService() {
        super.dropService()
        stopUpdate()
    }

    override fun onServiceStarted() {
        super.onServiceStarted()
        // greenrobot EventBus throws if this object is registered twice, so each start must be
        // followed by onServiceStopped before the next one.
        EventBus.getDefault().register(this)
        updatePlaybackSpeed()
    }

    override fun onServiceStopped() {
        super.onServiceStopped()
        EventBus.getDefault().unregister(this)
    }

    override fun setTrackDuration(value: Int) {
        // A known duration means the track is loaded, so the progress loop starts here.
        currentLecture?.totalDuration = value
        startUpdate()
        postEvent(
            LectureEvent(
                LectureEvent.MEDIA_SERVICE_TRACK_DURATION,
                value
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventBus(event: LectureEvent) {
        // Event types not listed are ignored.
        when (event.type) {
            LectureEvent.UI_ON_PAUSE -> onPause()
            LectureEvent.UI_ON_PLAY -> onPlay()
            // A payload that is not MediaData becomes null, which seeks to position 0.
            LectureEvent.UI_ON_SEEK -> onSeek(event.data as? MediaData)
            LectureEvent.UI_PLAYBACK_SPEED_CHANGED -> updatePlaybackSpeed()
            LectureEvent.UI_ON_REMOVE -> onRemove()
        }
    }

    private fun fetchUri(item: LectureItem) {
        // Clearing the shared container cancels an earlier pending fetch, so only the latest
        // request can start playback.
        subscriptions.clear()
        subscriptions += FirebaseStorage.getInstance()
            .getLectureItemUri(item)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .subscribe(
                {
                    // Caching the URI on the item lets the next onPlay skip the fetch.
                    item.uriString = it.toString()
                    // A pause during the fetch clears the flag, and then the fetched URI is only
                    // stored.
                    if (item.isPlaying) {
                        doPlay(item)
                    }
                },
                {
                    Toast.makeText(
                        application,
                        "Can't fetch the Lecture: ${it.localizedMessage}",
                        Toast.LENGTH_SHORT
                    ).show()
                    postEvent(
                        LectureEvent(
                            LectureEvent.MEDIA_SERVICE_ON_ERROR,
                            it
                        )
                    )
                })
    }

    private fun onRemove() {
        onStop()
        service?.stop()
    }

    private fun updatePlaybackSpeed() {
        service?.setCurrentPlaybackSpeed(userSession.playbackSpeed.speed)
    }

    private fun onSeek(mediaData: MediaData?) {
        // Unlike seek, this passes the position unclamped and leaves the item's position for the
        // next progress tick to update.
        service?.seek(mediaData?.playingPosition ?: 0)
    }

    private fun doPlay(item: LectureItem) {
        // Set before the event below is built, so getMediaData and currentLecture already refer to
        // this item.
        playingLecture = item
        service?.play(item)
        postEvent(
            LectureEvent(
                LectureEvent.MEDIA_SERVICE_ON_PLAY,
                getMediaData()
            )
        )
        startUpdate()
        stats.setInProgressStatus(item)
        stats.registerPlaying(item)
        startPlayedTrackTime = System.currentTimeMillis()
    }

    private fun seek(position: Int) {
        var pos = position
        // Clamps to the track length; with no playing lecture the upper bound falls back to 1, so
        // any positive target becomes 1. A backward seek of 15000 from 9000 ms gives -6000, which
        // the next line raises to 0.
        if (pos >= (currentLecture?.totalDuration ?: 1)) pos = (currentLecture?.totalDuration ?: 1)
        if (pos <= 0) pos = 0
        currentLecture?.playingPosition = pos
        service?.seek(pos)
    }

    override fun onMediaPlayerComplete() {
        onPause()
        // Only the in-memory item is reset; the row saved by onPause keeps the position read at
        // completion.
        userSession.activeLectureItem?.playingPosition = 0
        postEvent(
            LectureEvent(
                LectureEvent.MEDIA_SERVICE_ON_COMPLETE,
                getMediaData()
            )
        )
        // The lecture is marked as listened only when the session still has an active lecture.
        if (userSession.activeLectureItem != null)
            stats.setListenedStatus(userSession.activeLectureItem!!)
    }

    private fun stopUpdate() {
        updateHandler.removeCallbacks(updateRunnable)
        postProgressEvent()
    }

    private fun startUpdate() {
        stopUpdate()
        // The runnable reposts itself every updateTimeout ms until stopUpdate removes it from the
        // handler.
        updateRunnable = object : Runnable {
            override fun run() {
                updateUIProgress()
                updateHandler.postDelayed(updateRunnable, updateTimeout)
            }
        }
        // The first tick runs as soon as the handler's looper reaches it, not after a delay.
        updateHandler.post(updateRunnable)
        postProgressEvent()
    }

    private fun updateUIProgress() {
        updateTrackPosition()
        // The service is told to refresh its own progress on each tick as well.
        service?.updateProgress()
        postProgressEvent()
    }

    private fun postProgressEvent() {
        postEvent(
            LectureEvent(
                LectureEvent.MEDIA_SERVICE_ON_PROGRESS,
                getMediaData()
            )
        )
    }

    private fun updateTrackPosition() {
        service?.let {
            currentLecture?.playingPosition = it.currentPosition
        }
    }

    private fun getPlayingPosition(): Int {
        // Falls back to 0 when there is no service.
        return service?.currentPosition ?: 0
    }

    private fun getDuration(): Int {
        // Falls back to 1, not 0, when there is no service.
        return service?.trackDuration ?: 1
    }

    private fun getMediaData(): MediaData {
        // As a side effect, every MediaData build also refreshes the playing item's stored duration
        // from the service.
        currentLecture?.totalDuration = getDuration()
        return MediaData(
            userSession.activeLectureItem?.id,
            getPlayingPosition(),
            getDuration()
        )
    }

    companion object {
        // Seek step in milliseconds
        private const val SEEK_STEP = 15000
    }
}
