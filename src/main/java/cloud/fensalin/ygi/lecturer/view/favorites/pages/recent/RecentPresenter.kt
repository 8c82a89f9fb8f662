/*
 * Presents the recent-uploads page: it loads the user's last uploaded lectures, lets the user step
 * into folders and back, toggle favorites, play, open and download items. Login state, the active
 * lecture, the current folder and the folder history all live in UserSession rather than in this
 * presenter. Storage calls are Rx streams kept in subscriptions, and each one shows the loading
 * indicator while it runs. EventBus registration follows fragment resume and pause, and
 * media-service events redraw the active lecture's play status.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent

import android.app.Application

import androidx.fragment.app.Fragment

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao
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
import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository

import io.reactivex.rxkotlin.plusAssign

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

class RecentPresenter @Inject constructor(view: IRecentView) : RxPresenter<IRecentView>(view), IRecentPresenter {

    @Inject
    lateinit var application: Application
    @Inject
    lateinit var downloadsSession: IDownloadsSession
    @Inject
    lateinit var userSession: UserSession
    @Inject
    lateinit var stats: IStats
    @Inject
    lateinit var databaseLectures: LecturesDataDao

    @Inject
    lateinit var storage: IFirebaseStorageRepository

    /**
     * Has no backing field: reads and writes go straight to userSession.activeLectureItem, so
     * setting it here changes the session's active item.
     */
    private var currentLecture: LectureItem?
        get() = userSession.activeLectureItem
        set(item) {
            userSession.activeLectureItem = item
        }

    /**
     * Folders opened from this page and not yet left: the history is shared with the other tabs,
     * so entries below them are not this page's folders.
     */
    private var openedFolders = 0

    /**
     * Pairs with onFragmentResume so that bus events reach this presenter only between resume and
     * pause.
     */
    override fun onFragmentPause() {
        EventBus.getDefault().unregister(this)
    }

    override fun onFragmentResume() {
        EventBus.getDefault().register(this)
        // Redraws the play status on resume to catch any playback changes posted while the
        // presenter was unregistered.
        updateUIByItem()
    }

    override fun onRegisterClick() {
        view?.navigateToLogin()
    }

    /**
     * All four media-service events lead to the same redraw of the active item; any other event
     * type matches no branch and is ignored. MAIN is needed because the handler touches the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventBus(event: LectureEvent) {
        when (event.type) {
            LectureEvent.MEDIA_SERVICE_ON_PAUSE -> {
                updateUIByItem()
            }
            LectureEvent.MEDIA_SERVICE_ON_PLAY -> {
                updateUIByItem()
            }
            LectureEvent.MEDIA_SERVICE_ON_COMPLETE -> {
                updateUIByItem()
            }
            LectureEvent.MEDIA_SERVICE_ON_STOP -> {
                updateUIByItem()
            }
        }
    }

    private fun updateUIByItem() {
        currentLecture?.apply {
            view?.updatePlayStatus(this)
        }
    }

    private fun updateFolderLabel() {
        view?.setCurrentFolderName(userSession.currentFolderName)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        fetchData()
        updateFolderLabel()
        updateUIByItem()
    }

    // retrieves appropriate data depending on user login state
    private fun fetchData() {
        // With no user, no request is made and only the unauthorized state is shown.
        if (userSession.user == null) {
            view?.showUnauthorized()
        } else { // if authorized

            view?.showContent()

            // The empty error consumer in subscribe keeps Rx from treating the failure as
            // unhandled; doOnError has already hidden the loader and shown the message.
            subscriptions += storage.getLastUploaded(userSession.user!!)
                .doOnSubscribe { view?.setLoadingVisible(true) }
                .doOnError {
                    view?.setLoadingVisible(false)
                    view?.refreshDataList()
                    view?.showMessage(it.parsedMessage())
                }
                .subscribe({ view?.setLoadingVisible(false); view?.showData(it) }, {})
        }
    }

    override fun onFavoriteClick(item: LectureItem) {
        // Favorites need a user, so the click is silently ignored when logged out.
        if (userSession.user == null) {
            return
        }

        subscriptions += storage.toggleFavorite(userSession.user!!, item)
            .doOnSubscribe { view?.setLoadingVisible(true) }
            .doOnTerminate { view?.setLoadingVisible(false) }
            .doOnError {
                view?.refreshDataList()
                view?.showMessage(it.parsedMessage())
            }
            .subscribe({
                // The local flag flips only after the storage call succeeds; on failure the list
                // is just redrawn, still showing the old state.
                item.isFavorite = !item.isFavorite
                view?.refreshDataList()
            }, {})

    }


    override fun onItemClick(item: LectureItem) {
        when (item.type) {
            FileType.AUDIO_FILE -> {
                currentLecture = item
                // Every audio start resets the speed to the entry at index 2 of speeds and
                // broadcasts the change.
                userSession.playbackSpeed = userSession.speeds[2]
                EventBus.getDefault().post(LectureEvent(LectureEvent.UI_PLAYBACK_SPEED_CHANGED))
                // resume from the saved position if the lecture is already stored
                if (databaseLectures.getAll().any { it.id == item.id }) {
                    userSession.activeLectureItem?.playingPosition =
                        (databaseLectures.lectureById(item.id).resumePosition)
                    application.startDetailsActivity()
                } else {
                    userSession.activeLectureItem?.let { databaseLectures.deleteById(it.id) }
                    application.startDetailsActivity()
                }
            }
            FileType.VIDEO_FILE -> {
                currentLecture = item
                // resume from the saved position if the lecture is already stored
                if (databaseLectures.getAll().any { it.id == item.id }) {
                    userSession.activeLectureItem?.playingPosition =
                        (databaseLectures.lectureById(item.id).resumePosition)
                    (view as Fragment).showVideoDialog {
                        view?.stopPlayerAudio()
                        application.startVideoActivity(it)
                    }
                } else {
                    userSession.activeLectureItem?.let { databaseLectures.deleteById(it.id) }
                    (view as Fragment).showVideoDialog {
                        view?.stopPlayerAudio()
                        application.startVideoActivity(it)
                    }
                }

            }
            FileType.PDF_FILE -> {
                // A PDF with a null link does nothing, and types other than audio, video and PDF
                // are ignored.
                item.link?.apply { view?.showPDFContent(this) }
            }
            else -> {
            }
        }
    }

    override fun onTogglePlayClick(item: LectureItem) {
        // Folder rows navigate into the folder; every other row toggles playback instead.
        if (item.type == FileType.FOLDER) {
            goDown(item)
        } else {
            toggleItem(item)
        }
    }

    /**
     * When a different item was active, it is first marked not playing and redrawn, so only one
     * row shows as playing. Example: A is playing and B is tapped, so A becomes false and B true;
     * tapping B again sets it false.
     */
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
        EventBus.getDefault().post(
            LectureEvent(
                LectureEvent.ITEM_CLICK
            )
        )
    }

    private fun goDown(item: LectureItem) {
        // Pushes the current folder before replacing it so that goUp can restore it.
        userSession.history.add(HistoryVO(userSession.currentFolderId, userSession.currentFolderName))
        userSession.currentFolderId = item.id
        userSession.currentFolderName = item.name
        openedFolders++
        fetchFolder()
    }

    /**
     * With no history this does nothing. Example: after opening two folders from this page the
     * count goes 2 to 1 and the parent folder reloads; the next back press takes it to 0 and
     * reloads the last-uploaded list.
     */
    private fun goUp() {
        if (userSession.history.size > 0) {
            val vo = userSession.history.last()
            userSession.currentFolderId = vo.folderID
            userSession.currentFolderName = vo.folderName
            userSession.history.removeAt(userSession.history.size - 1)
            // A parent folder opened from this page is loaded again; otherwise the last uploaded
            // list.
            if (openedFolders > 0) openedFolders--
            if (openedFolders > 0) fetchFolder() else fetchData()
        }
    }

    override fun hasHistory(): Boolean {
        // Counts every history entry, including entries added by the other tabs.
        return userSession.history.size > 0
    }

    override fun handleBackPress() {
        println("~~ handleBackPress: ${userSession.history.size}")
        goUp()
    }

    private fun fetchFolder() {
        if (userSession.user != null) {
            val id = userSession.currentFolderId
            println("~~ folder: ${userSession.currentFolderName}")
            // Disposes pending requests, such as an earlier folder load or the last-uploaded load,
            // so a late response cannot replace this folder's list.
            subscriptions.clear()
            subscriptions += storage.getLectures(userSession.user!!, id)
                .doOnSubscribe { view?.setLoadingVisible(true) }
                .subscribe({
                    view?.setLoadingVisible(false)
                    // The fetched list holds new objects, so an item whose id matches the active
                    // lecture takes over its playing flag and becomes the active item. That keeps
                    // play-status redraws pointing at a row that is actually shown.
                    if (currentLecture != null) {
                        val newItem = it.firstOrNull { item -> item.id == currentLecture!!.id }
                        newItem?.isPlaying = currentLecture?.isPlaying ?: false
                        if (newItem != null) {
                            currentLecture = newItem
                        }
                    }

                    view?.showData(it)
                    updateFolderLabel()
                    updateUIByItem()
                    // Other listeners learn of the new folder only after the list, label and play
                    // status have been updated.
                    EventBus.getDefault().post(LectureEvent(LectureEvent.FOLDER_CHANGED))
                }, {
                    view?.setLoadingVisible(false)
                    updateFolderLabel()
                    view?.showMessage(it.parsedMessage())
                })
        }
    }


    override fun onSwipeToRefresh() {
        // Always reloads the last-uploaded list, even while a folder is open.
        fetchData()
    }

    override fun onDownloadClick(item: LectureItem) {
        // The item is marked and redrawn as downloading before the download starts, so the row
        // shows progress straight away.
        item.isDownloading = true
        view?.showDownloadingItem(item)
        downloadLecture(item, view, application, downloadsSession, userSession)
    }
}
