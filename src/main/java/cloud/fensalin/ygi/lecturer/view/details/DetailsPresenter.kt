/*
 * Presenter for a lecture details screen that reads the active lecture and settings from
 * UserSession, pushes them into IDetailsView, and turns user actions into LectureEvent posts on
 * the default EventBus. Media-service events arriving through handleEventBus refresh the play
 * status, progress and download icon. The player stays disabled until onServiceConnected, which
 * also starts playback. Cover images load through a fallback chain (the lecture's own image, then
 * its parent folder's, then a default), and each step clears the shared subscriptions before
 * subscribing.
 */
package cloud.fensalin.ygi.lecturer.view.details

import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.common.mvp.ConnectorPresenter
import cloud.fensalin.ygi.lecturer.extensions.parsedMessage
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.MediaData
import cloud.fensalin.ygi.lecturer.service.download.DownloadService
import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class DetailsPresenter @Inject constructor(view: IDetailsView) :
    ConnectorPresenter<IDetailsView>(view),
    IDetailsPresenter {
    private var onConnected: Boolean = false

    @Inject
    lateinit var stats: IStats
    @Inject
    lateinit var storageRepository: IFirebaseStorageRepository
    @Inject
    lateinit var downloadsSession: IDownloadsSession
    @Inject
    lateinit var userSession: UserSession

    /**
     * Read from the session on every access, so two reads in one method can see different
     * lectures.
     */
    private val currentLecture: LectureItem?
        get() = userSession.activeLectureItem

    override fun handleBackPress() {
    }

    override fun onViewResumed(view: IDetailsView) {
        super.onViewResumed(view)
        if (null != userSession) {
            // For calendar folders the label comes from the lecture's date, falling back to
            // "Calendar" when there is no lecture or date.
            if (userSession.isCurrentFolderFromCalendar)
                view.setFolderName(userSession.activeLectureItem?.calendarDate?.toLabel() ?: "Calendar")
            else
                view.setFolderName(userSession.currentFolderName)

            // Stays disabled until onServiceConnected enables it.
            view.setEnablePlayer(false)
            view.setPlaybackSpeeds(userSession.speeds)
            view.setCurrentPlaybackSpeed(userSession.playbackSpeed)
            view.reset()
            view.showIconDownloaded(downloadsSession.has(userSession.activeLectureItem))
            updateResume()
            fetchFileUrlImage()
        }
    }

    override fun handleEventBus(event: LectureEvent) {
        when (event.type) {

            LectureEvent.MEDIA_SERVICE_ON_PREPARED -> {
                // The event data must be a Boolean "prepared" flag, so the progress indicator
                // shows while preparation is unfinished.
                view?.setProgressVisibility(!(event.data as Boolean))
            }

            LectureEvent.MEDIA_SERVICE_ON_START -> {
                updateUI()
            }

            LectureEvent.MEDIA_SERVICE_ON_PAUSE -> {
                updateUI()
            }
            LectureEvent.MEDIA_SERVICE_ON_PLAY -> {
                updateUI()
            }
            LectureEvent.MEDIA_SERVICE_ON_STOP -> {
                updateUI()
            }
            LectureEvent.MEDIA_SERVICE_ON_PROGRESS -> {
                // A payload that is not MediaData becomes null and is shown as progress 0 of 0.
                updateUIProgress(event.data as? MediaData)
            }
            LectureEvent.ITEM_DOWNLOADED -> {
                updateIconDownload()
            }
            LectureEvent.ITEM_DOWNLOADING -> {
                view?.showDownloadingProgress()
            }
        }
    }

    private fun updateIconDownload() {
        // Marks the icon as downloaded without asking downloadsSession which item finished.
        view?.showIconDownloaded(true)
    }

    private fun updateResume() {
        // Passes the stored position, or 0 when no lecture is active.
        view?.showResumeButton(currentLecture?.playingPosition ?: 0)
    }

    override fun onResumePlay() {
        // Rewinds to the start: the position is reset and a seek to 0 is posted.
        currentLecture?.playingPosition = 0
        val data = MediaData(currentLecture?.id, 0)
        EventBus.getDefault()
            .post(LectureEvent(LectureEvent.UI_ON_SEEK, data))
    }

    override fun onTogglePlayFromUI() {
        togglePlaying(currentLecture)
    }

    override fun onUserSeek(progress: Float) {
        val duration = currentLecture?.totalDuration ?: 0
        // The position uses the same units as totalDuration; for example, a duration of 600000 and
        // progress 0.25 give 150000.
        currentLecture?.playingPosition = (duration * progress).toInt()
        val data = MediaData(currentLecture?.id, currentLecture?.playingPosition ?: 0)
        EventBus.getDefault()
            .post(LectureEvent(LectureEvent.UI_ON_SEEK, data))
    }

    // Steps back 15 seconds; returns false once the start is reached
    override fun onPrevSeek(): Boolean {
        var result = true
        // Defaults to 1 so the division below never divides by zero when no lecture is active.
        val total = currentLecture?.totalDuration ?: 1
        var next = (currentLecture?.playingPosition ?: 0) - (15 * 1000)
        // For example, a position of 10000 gives -5000, which is clamped to 0, and the method
        // returns false.
        if (next <= 0) {
            result = false
            next = 0
        }
        currentLecture?.playingPosition = next
        val percent = next.div(total.toFloat())
        // onUserSeek recomputes and overwrites the position from the percent, so the value stored
        // above is replaced by duration times percent.
        onUserSeek(percent)
        return result
    }

    // Steps forward 15 seconds; returns false once the end is reached
    override fun onNextSeek(): Boolean {
        var result = true
        val total = currentLecture?.totalDuration ?: 1
        var next = (currentLecture?.playingPosition ?: 0) + (15 * 1000)
        // For example, a total of 600000 and a position of 590000 give 605000, which is clamped to
        // 600000 (percent 1.0), and the method returns false.
        if (next >= total) {
            result = false
            next = total
        }
        currentLecture?.playingPosition = next
        val percent = next.div(total.toFloat())
        onUserSeek(percent)
        return result
    }

    /**
     * Binding to the service starts playback at once and unlocks the player controls.
     */
    override fun onServiceConnected() {
        super.onServiceConnected()
        onConnected = true
        doPlay()
        view?.setEnablePlayer(true)
    }

    override fun onFavoritesClick() {
        if (null != currentLecture) {
            if (userSession.user == null)
                return
            // Clearing disposes every pending subscription, including any cover-image fetch still
            // running.
            subscriptions.clear()
            val lectureItem = currentLecture!!
            subscriptions += storageRepository.toggleFavorite(userSession.user!!, lectureItem)
                .doOnSubscribe(NoOpOnSubscribe)
                .doOnTerminate(NoOpOnTerminate)
                .doOnError { view?.showMessage(it.parsedMessage()) }
                .subscribe(Action {
                    // The local flag flips only after the repository toggle completes, so a failed
                    // toggle leaves it unchanged and only shows the error message.
                    lectureItem.isFavorite = !(lectureItem.isFavorite)
                    val resId =
                        if (lectureItem.isFavorite) R.string.favorite_added else R.string.favorite_removed
                    updateUI()
                    view?.showMessage(application.resources.getString(resId))
                })
        }
    }

    override fun fetchFileUrlImage() {
        try {
            // A lecture without an id makes the `!!` throw; the catch below only prints it, and no
            // image is requested.
            subscriptions?.clear()

            // On error the chain moves on to the parent folder's image.
            subscriptions += storageRepository.getFileImageUrl(currentLecture?.id!!)
                .subscribe({ imageUrl: String -> view?.showCoverImage(imageUrl) },
                    { fetchFolderUrlImage() }
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun fetchFolderUrlImage() {
        subscriptions.clear()
        // Uses the same lookup as the file image, keyed by the parent id; a failure falls through
        // to the default image.
        subscriptions += storageRepository.getFileImageUrl(currentLecture?.parent!!)
            .subscribe({ imageUrl: String -> view?.showCoverImage(imageUrl) },
                { fetchDefaultImage() }
            )
    }

    override fun fetchDefaultImage() {
        subscriptions.clear()
        subscriptions += storageRepository.getDefaultImageUrl()
            .subscribe(Consumer { imageUrl: String -> view?.showCoverImage(imageUrl) },
                PrintDefaultImageError
            )
    }

    override fun onDownloadClick() {
        // An item that is already downloaded gets a toast and never starts the service.
        if (downloadsSession.has(userSession.activeLectureItem)) {
            view?.activity?.let {
                Toast.makeText(
                    it,
                    "You already downloaded it",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            return
        }
        view?.showDownloadingProgress()
        // Runs as a foreground service; the lecture id and the item itself both travel as intent
        // extras.
        ContextCompat.startForegroundService(
            application,
            Intent(application, DownloadService::class.java).apply {
                putExtra(DownloadService.LECTURE_ID, userSession.activeLectureItem?.id)
                putExtra(DownloadService.LECTURE_ITEM, userSession.activeLectureItem)
            }
        )
    }

    override fun onRemoveClick() {
        if (downloadsSession.has(userSession.activeLectureItem)) {
            // Does nothing when the item is not in downloadsSession; otherwise it removes the item
            // and resets the icon.
            downloadsSession.remove(userSession.activeLectureItem!!)

            view?.showIconDownloaded(false)
        }
    }

    override fun onPlaybackSpeedChanged(index: Int) {
        // Out-of-range indexes are ignored; with four speeds, index 4 or -1 changes nothing.
        if (index >= 0 && index <= userSession.speeds.size - 1) {
            userSession.playbackSpeed = userSession.speeds[index]
            view?.setCurrentPlaybackSpeed(userSession.speeds[index])
            // The event carries no data, so listeners must read userSession.playbackSpeed for the
            // new value.
            EventBus.getDefault()
                .post(
                    LectureEvent(LectureEvent.UI_PLAYBACK_SPEED_CHANGED)
                )
        }
    }

    private fun togglePlaying(lectureItem: LectureItem?) {
        // With no lecture, active defaults to true, and doToggle then posts UI_ON_PAUSE because
        // currentLecture is null.
        val active = lectureItem?.isPlaying ?: true
        lectureItem?.isPlaying = !active
        doToggle()
    }

    private fun doToggle() {
        // The event is chosen from the state after the flip: a lecture that is now playing sends
        // UI_ON_PLAY.
        val eventType =
            if ((currentLecture?.isPlaying == true))
                LectureEvent.UI_ON_PLAY
            else
                LectureEvent.UI_ON_PAUSE
        EventBus.getDefault().post(LectureEvent(eventType))
    }

    private fun doPlay() {
        // Setting the flag first makes the next toggle flip to pause.
        currentLecture?.isPlaying = true
        EventBus.getDefault()
            .post(LectureEvent(LectureEvent.UI_ON_PLAY))
    }

    private fun updateUI() {
        if (currentLecture != null)
            view?.updatePlayStatus(currentLecture!!)
    }

    private fun updateUIProgress(mediaData: MediaData?) {
        // A missing MediaData is shown as position 0 of duration 0.
        view?.updateProgress(mediaData?.playingPosition ?: 0, mediaData?.duration ?: 0)
    }
}
