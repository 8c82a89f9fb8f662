/*
 * Presents the lectures of the calendar date held in UserSession and turns list taps into
 * playback, navigation, favorite, download and read-state changes. The shown list, current folder,
 * folder history and active lecture all live in UserSession, so this presenter mostly rewrites
 * that shared state and then redraws the view. Media-service events arrive over EventBus between
 * resume and pause and redraw the active lecture's play state. Opening a folder loads its contents
 * through storage, keeping the active lecture linked to the newly loaded instance.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures

import android.app.Application
import androidx.fragment.app.Fragment
import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.extensions.downloadLecture
import cloud.fensalin.ygi.lecturer.extensions.parsedMessage
import cloud.fensalin.ygi.lecturer.extensions.showVideoDialog
import cloud.fensalin.ygi.lecturer.extensions.startDetailsActivity
import cloud.fensalin.ygi.lecturer.extensions.startVideoActivity
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.HistoryVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LectureStatus
import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CalendarLecturesPresenter @Inject
constructor(view: ICalendarLecturesView) : RxPresenter<ICalendarLecturesView>(view), ICalendarLecturesPresenter {

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var stats: IStats

    @Inject
    lateinit var storage: IFirebaseStorageRepository

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var downloadsSession: IDownloadsSession

    // Stored in UserSession rather than here, so the active lecture set on this screen is the same
    // one other screens read.
    private var currentLecture: LectureItem?
        get() = userSession.activeLectureItem
        set(item) {
            userSession.activeLectureItem = item
        }


    // Held only while the fragment is resumed: cleared on pause and taken again from the session on
    // resume, so read/unread actions touch the items shown.
    private var items: List<LectureItem>? = null

    // EventBus throws if an object registers twice, so pause and resume must alternate.
    override fun onFragmentPause() {
        items = null
        EventBus.getDefault().unregister(this)
    }

    override fun onFragmentResume() {
        EventBus.getDefault().register(this)
        items = userSession.currentCalendarDate?.items
        updateUIByItem()
    }

    override fun onReadAllLectures() {
        setLecturesStatus(LectureStatus.LISTENED)
    }

    override fun onUnReadAllLectures() {
        setLecturesStatus(LectureStatus.UNLISTENED)
    }

    // When no items are held, nothing is marked, but the list is still refreshed.
    private fun setLecturesStatus(status: LectureStatus) {
        if (items != null) {
            items!!.forEach {
                it.status = status
                stats.setStatus(it, status)
            }
        }
        view?.refreshDataList()
    }

    // Each of the four media-service events only redraws the active lecture; any other event type
    // is ignored.
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventBus(event: LectureEvent) {
        when (event.type) {
            LectureEvent.MEDIA_SERVICE_ON_PAUSE -> updateUIByItem()
            LectureEvent.MEDIA_SERVICE_ON_PLAY -> updateUIByItem()
            LectureEvent.MEDIA_SERVICE_ON_STOP -> updateUIByItem()
            LectureEvent.MEDIA_SERVICE_ON_COMPLETE -> updateUIByItem()
        }
    }

    // True once at least one folder has been entered, because goDown pushes an entry per level.
    override fun hasHistory(): Boolean {
        return userSession.history.size > 0
    }

    override fun handleBackPress() {
        // Returns to the calendar whatever the folder history holds.
        EventBus.getDefault().post(LectureEvent(LectureEvent.SHOW_CALENDAR))
    }

    private fun updateUIByItem() {
        if (currentLecture != null) {
            view?.updatePlayStatus(currentLecture!!)
        }
    }

    private fun updateFolderLabel() {
        view?.setCurrentFolderName(userSession.currentFolderName)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        showCalendarItems()
        updateFolderLabel()
        updateUIByItem()
    }

    // Each item's status is read from stats before display; with no current date, nothing is shown
    // and items becomes null.
    private fun showCalendarItems() {
        items = userSession.currentCalendarDate?.items
        items?.let { list ->
            list.forEach {
                it.status = stats.getStatus(it)
            }
            view?.showData(list)
        }
    }

    // Without a signed-in user the tap is ignored.
    override fun onFavoriteClick(item: LectureItem) {
        if (userSession.user == null) return
        val s = storage
                .toggleFavorite(userSession.user!!, item)
                .doOnSubscribe { view?.setLoadingVisible(true) }
                .doOnTerminate { view?.setLoadingVisible(false) }
                .doOnError {
                    // The list is redrawn on error to undo the change the row showed when tapped.
                    view?.refreshDataList()
                    view?.showMessage(it.parsedMessage())
                }.subscribe({
                    // The flag flips only after storage confirms the toggle; errors are handled in
                    // doOnError, so the error consumer is empty.
                    item.isFavorite = !item.isFavorite
                    view?.refreshDataList()
                }, {})

        subscriptions.plusAssign(s)
    }

    override fun onItemClick(item: LectureItem) {
        when (item.type) {
            FileType.FOLDER -> goDown(item)
            FileType.AUDIO_FILE -> {
                currentLecture = item
                application.startDetailsActivity()
            }
            FileType.VIDEO_FILE -> {
                currentLecture = item
                (view as Fragment).showVideoDialog {
                    application.startVideoActivity(it)
                }
            }
            else -> item.link?.let { view?.showPDFContent(it) }
        }
    }

    override fun onTogglePlayClick(item: LectureItem) {
        if (item.type == FileType.FOLDER) {
            goDown(item)
        } else {
            toggleItem(item)
        }
    }

    // Example: A is playing and B is tapped, so A is set to not playing and redrawn, then B flips
    // to playing, becomes current and ITEM_CLICK is posted. Tapping A again flips A alone.
    private fun toggleItem(item: LectureItem) {
        if (item != userSession.activeLectureItem) {
            if (userSession.activeLectureItem != null) {
                userSession.activeLectureItem?.isPlaying = false
                view?.updatePlayStatus(userSession.activeLectureItem!!)
            }
        }

        item.isPlaying = !item.isPlaying
        currentLecture = item
        view?.updatePlayStatus(item)
        EventBus.getDefault().post(LectureEvent(LectureEvent.ITEM_CLICK))
    }

    private fun goDown(item: LectureItem) {
        // The folder being left is pushed before the ids change so it can be restored later.
        userSession.history.add(HistoryVO(userSession.currentFolderId, userSession.currentFolderName))
        userSession.currentFolderId = item.id
        userSession.currentFolderName = item.name

        fetchFolder()
    }

    private fun goUp() {
        if (userSession.history.size > 0) {
            val historyVO = userSession.history[userSession.history.size - 1]
            userSession.currentFolderId = historyVO.folderID
            userSession.currentFolderName = historyVO.folderName
            userSession.history.removeAt(userSession.history.size - 1)
            showCalendarItems()
        }
    }

    private fun fetchFolder() {
        if (userSession.user == null) return

        val folderId = userSession.currentFolderId
        // Disposes any request still running, such as an earlier folder load or favorite toggle,
        // so an older result cannot be shown over this folder.
        subscriptions.clear()
        val s = storage.getLectures(userSession.user!!, folderId)
                .doOnSubscribe { view?.setLoadingVisible(true) }
                .doOnTerminate { view?.setLoadingVisible(false) }
                .subscribe({ list ->
                    if (currentLecture != null) {

                        // Keep the active lecture in sync with the freshly loaded instance
                        val match = list.firstOrNull { listItem -> listItem.id == currentLecture!!.id }
                        // Example: the active lecture has id 7 and is playing; the loaded item
                        // with id 7 is set playing and becomes current, so later toggles act on
                        // the object the list shows.
                        if (match != null) {
                            match.isPlaying = currentLecture?.isPlaying ?: false
                        }
                        if (match != null) {
                            currentLecture = match
                        }
                    }

                    view?.showData(list)
                    updateFolderLabel()
                    updateUIByItem()
                    EventBus.getDefault().post(LectureEvent(LectureEvent.FOLDER_CHANGED))

                }) { throwable ->
                    updateFolderLabel()
                    view?.showMessage(throwable.parsedMessage())
                }

        subscriptions.plusAssign(s)
    }

    override fun onSwipeToRefresh() {
        showCalendarItems()
    }

    override fun onDownloadClick(item: LectureItem) {
        // The flag is set and the row redrawn before the download starts, so the row shows
        // progress from the first moment.
        item.isDownloading = true
        view?.showDownloadingItem(item)
        downloadLecture(item, view, application, downloadsSession, userSession)
    }
}
