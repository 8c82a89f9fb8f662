/*
 * Tracks playback of the session's active lecture for the video screen. onViewAttached hands that
 * lecture to the view. doPlay marks it in progress and starts a timer. onPause saves the position
 * to the lecture and to the local database, then reports the time played since the most recent
 * doPlay, once. onStop clears the playing state when the screen is destroyed.
 */
package cloud.fensalin.ygi.lecturer.view.video

import android.content.ContentResolver
import android.provider.Settings
import android.util.Log
import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao
import cloud.fensalin.ygi.lecturer.common.mvp.ConnectorPresenter
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.base.LectureDatabaseItem
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository
import javax.inject.Inject

class VideoPresenter @Inject constructor(view: IVideoView) : ConnectorPresenter<IVideoView>(view),
    IVideoPresenter {

    @Inject lateinit var userSession: UserSession
    @Inject lateinit var databaseLectures: LecturesDataDao
    @Inject lateinit var downloadsSession: IDownloadsSession
    @Inject lateinit var contentResolver: ContentResolver
    @Inject lateinit var stats: IStats

    /**
     * Wall-clock milliseconds of the last doPlay, or 0 before any and once onPause has counted it.
     * onPause subtracts this value to get the time played.
     */
    private var startPlayedTrackTime: Long = 0
    private fun getCurrentLecture() = userSession.activeLectureItem


    @Inject lateinit var storage: IFirebaseStorageRepository
    @Inject lateinit var storageRepository: IFirebaseStorageRepository

    override fun onViewAttached() {
        super.onViewAttached()
        try {
            // activeLectureItem!! throws when no lecture is active. The catch only prints the
            // error, so the view gets no lecture.
            view?.apply { setLecture(userSession.activeLectureItem!!) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doPlay(item: LectureItem) {
        stats.setInProgressStatus(item)
        startPlayedTrackTime = System.currentTimeMillis()
    }

    /**
     * Example: doPlay at wall time 10,000 ms and onPause at 105,400 ms gives 95,400 ms, which is
     * pushed as 95 seconds by integer division.
     */
    override fun onPause(currentPosition: Int) {
        updateTrackPosition(currentPosition)
            userSession.activeLectureItem?.isPlaying = false
            userSession.activeLectureItem?.let {
                databaseLectures.deleteById(it.id)
                databaseLectures.insert(LectureDatabaseItem(it.id, it.resumePosition))
            }
        Log.d("LOGGER", "STOP TIME: " + (System.currentTimeMillis() - startPlayedTrackTime))
        if (startPlayedTrackTime != 0L) handleStatsPlayedTime(System.currentTimeMillis() - startPlayedTrackTime)
        startPlayedTrackTime = 0
    }

    private fun handleStatsPlayedTime(timeSpent: Long) {
        // Nothing is pushed when no user is signed in or no lecture is active, so that time is
        // dropped.
        if (userSession.user != null && getCurrentLecture() != null) {
            val deviceName = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val accountId = userSession.user!!.uid
            val lectureId = getCurrentLecture()!!.id
            storage.pushTime(accountId, deviceName, lectureId, timeSpent / 1000)
        }
    }

    /**
     * Sets playingPosition to 0 so the next opening seeks to the start. resumePosition and the
     * database row keep the saved point.
     */
    override fun onStop() {
        userSession.activeLectureItem?.isPlaying = false
        userSession.activeLectureItem?.playingPosition = 0 // reset
    }

    private fun seek(position: Int) {
        getCurrentLecture()?.apply {
            playingPosition = position
        }
    }

    /**
     * Copies the position into both playingPosition and resumePosition, then stores resumePosition
     * in the database under the lecture id. A null active lecture skips all of this.
     */
    private fun updateTrackPosition(currentPosition: Int) {
        userSession.activeLectureItem?.playingPosition = currentPosition
        userSession.activeLectureItem.apply {
            this?.let {
                it.resumePosition = it.playingPosition
                // The row is replaced by a delete followed by an insert, so each lecture id keeps
                // one stored resume position.
                databaseLectures.deleteById(it.id)
                databaseLectures.insert(LectureDatabaseItem(it.id, it.resumePosition))
            }
        }
    }
}
