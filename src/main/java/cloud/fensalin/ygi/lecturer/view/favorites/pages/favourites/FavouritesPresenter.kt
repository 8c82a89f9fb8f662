/*
 * Runs the favourites tab. On attach it loads the user's favourite lectures from storage and shows
 * them, then handles taps: toggling favourites, downloads, entering folders, video dialogs and
 * toggling audio play. Folder state, history and the active lecture are kept in the shared
 * UserSession, so this presenter reads and writes the same values the other tabs and the player
 * use. Rx subscriptions are cleared before each new load and on pause. The EventBus registration
 * follows the fragment's resume and pause, so media events refresh the play status only while the
 * page is shown.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites

import android.app.Application
import androidx.fragment.app.Fragment
import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.extensions.downloadLecture
import cloud.fensalin.ygi.lecturer.extensions.parsedMessage
import cloud.fensalin.ygi.lecturer.extensions.showVideoDialog
import cloud.fensalin.ygi.lecturer.extensions.startDetailsActivity
import cloud.fensalin.ygi.lecturer.extensions.startVideoActivity
import cloud.fensalin.ygi.lecturer.extensions.startVideoActivityDownload
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.HistoryVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Built by injection with its view. The lateinit fields below are filled by field injection after
 * construction, so the constructor must not read them.
 */
class FavouritesPresenter @Inject constructor(view: IFavouritesView) : RxPresenter<IFavouritesView>(view), IFavouritesPresenter {

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var downloadsSession: IDownloadsSession

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var storage: IFirebaseStorageRepository

    @Inject
    lateinit var stats: IStats

    /**
     * Backed by UserSession, not a field. A lecture set here is the same active item that other
     * screens read, and a change made elsewhere shows up on the next get.
     */
    private var currentLecture: LectureItem?
        get() = userSession.activeLectureItem
        set(value) {
            userSession.activeLectureItem = value
        }

    /**
     * Folders opened from this page and not yet left: the history is shared with the other tabs,
     * so entries below them are not this page's folders.
     */
    private var openedFolders = 0

    /**
     * Clearing subscriptions drops any load still running, so its callbacks cannot reach the
     * paused view. Unregistering pairs with the register in onFragmentResume, because EventBus
     * throws if the same subscriber registers twice.
     */
    override fun onFragmentPause() {
        println("~~ onFragmentPause")
        subscriptions.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onFragmentResume() {
        println("~~ onFragmentResume")
        // Re-syncs the play icon on resume, because media events posted while paused were not
        // received.
        EventBus.getDefault().register(this)
        updateUIByItem()
    }

    /**
     * Delivered on the main thread so the view can be touched directly. All four media states just
     * redraw the active item's play status; other event types are ignored.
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

    /**
     * Does nothing while no lecture is active, e.g. before any item has been tapped.
     */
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

        fetchData()
        updateFolderLabel()
        updateUIByItem()
    }

    /**
     * Clears first so a folder load still running cannot overwrite the favourites list when it
     * finishes. With no signed-in user nothing is loaded.
     */
    private fun fetchData() {

        subscriptions.clear()
        val user = userSession.user ?: return
        subscriptions += storage.getFavouritesLectures(user)
                .doOnSubscribe {
                    view?.setLoadingVisible(true)
                }
                .subscribe({
                    view?.setLoadingVisible(false)
                    view?.showData(it)
                }, {
                    view?.setLoadingVisible(false)
                    view?.showMessage(it.localizedMessage)
                })
    }

    /**
     * The local isFavorite flag flips only after storage confirms the toggle. On failure the list
     * is redrawn from unchanged data and the error is shown in doOnError, so the subscribe error
     * callback does nothing.
     */
    override fun onFavoriteClick(item: LectureItem) {
        val user = userSession.user ?: return
        subscriptions += storage.toggleFavorite(user, item)
                .doOnSubscribe { view?.setLoadingVisible(true) }
                .doOnTerminate { view?.setLoadingVisible(false) }
                .doOnError {
                    view?.refreshDataList()
                    view?.showMessage(it.parsedMessage())
                }
                .subscribe({
                    item.isFavorite = !item.isFavorite
                    view?.refreshDataList()
                }, {})
    }

    /**
     * Marks the item and shows its row as downloading before the download starts.
     */
    override fun onDownloadClick(item: LectureItem) {
        item.isDownloading = true
        view?.showDownloadingItem(item)
        downloadLecture(item, view, application, downloadsSession, userSession)
    }

    /**
     * A folder is entered; any other item becomes the active lecture. For a video, the dialog's
     * result picks the video screen or the details screen. For other files, the playback speed is
     * set to speeds[2] and the change is broadcast before details open.
     */
    override fun onItemClick(item: LectureItem) {

        if (item.type == FileType.FOLDER) {

            goDown(item)
        } else {

            currentLecture = item

            if (item.type == FileType.VIDEO_FILE) {

                (view as Fragment).showVideoDialog {
                    if (it) {

                        // Audio is stopped before the video screen starts.
                        EventBus.getDefault().post(LectureEvent(LectureEvent.STOP_PLAY_AUDIO))

                        userSession.activeLectureItem = currentLecture

                        application.startVideoActivity(it)
                    } else {

                        application.startDetailsActivity()
                    }
                }
            } else {

                userSession.playbackSpeed = userSession.speeds[2]

                EventBus.getDefault().post(LectureEvent(LectureEvent.UI_PLAYBACK_SPEED_CHANGED))

                application.startDetailsActivity()
            }
        }
    }

    /**
     * Unlike onItemClick, the video path sets the active lecture only when the dialog is accepted,
     * and a declined dialog falls back to toggling the item as audio.
     */
    override fun onTogglePlayClick(item: LectureItem) {

        if (item.type == FileType.FOLDER) {
            goDown(item)
        } else {

            if (item.type == FileType.VIDEO_FILE) {

                (view as Fragment).showVideoDialog {
                    if (it) {

                        EventBus.getDefault().post(LectureEvent(LectureEvent.STOP_PLAY_AUDIO))

                        userSession.activeLectureItem = item

                        application.startVideoActivityDownload(it)
                    } else {

                        toggleItem(item)
                    }
                }
            } else {
                toggleItem(item)
            }
        }

    }

    /**
     * When switching items, the previously active one is marked not playing and redrawn first.
     * Tapping the active item only flips its own flag. ITEM_CLICK then tells listeners that the
     * active item or its play flag changed.
     */
    private fun toggleItem(item: LectureItem) {

        if (item != userSession.activeLectureItem) {

            if (userSession.activeLectureItem != null) {

                userSession.activeLectureItem?.isPlaying = false
                view?.updatePlayStatus(userSession.activeLectureItem!!)
            }
        }

        item.isPlaying = !item.isPlaying
        this.currentLecture = item
        view?.updatePlayStatus(item)

        EventBus.getDefault().post(LectureEvent(LectureEvent.ITEM_CLICK))
    }

    private fun goDown(item: LectureItem) {

        // Pushes the folder being left so goUp can return to it.
        userSession.history.add(HistoryVO(userSession.currentFolderId, userSession.currentFolderName))

        userSession.currentFolderId = item.id
        userSession.currentFolderName = item.name
        openedFolders++

        fetchFolder()
    }

    private fun goUp() {

        if (userSession.history.size > 0) {

            // Example: from favourites, enter A, then B, and openedFolders is 2. One back restores
            // A and reloads it (count 1). A second back restores the starting id and reloads
            // favourites (count 0).
            val last = userSession.history.last()

            userSession.currentFolderId = last.folderID
            userSession.currentFolderName = last.folderName

            userSession.history.removeAt(userSession.history.size - 1)

            // A parent folder opened from this page is loaded again; otherwise the favourites list.
            if (openedFolders > 0) openedFolders--
            if (openedFolders > 0) fetchFolder() else fetchData()
        }
    }

    /**
     * Loads the folder in currentFolderId and replaces any load in progress.
     */
    private fun fetchFolder() {

        if (userSession.user != null) {

            val id = userSession.currentFolderId

            println("~~ folder: ${userSession.currentFolderName}")

            subscriptions.clear()

            subscriptions += storage.getLectures(userSession.user!!, id)
                    .doOnSubscribe {
                        view?.setLoadingVisible(true)
                    }
                    .subscribe({ list ->

                        view?.setLoadingVisible(false)

                        // checking active lecture

                        if (currentLecture != null) {

                            // Matched by id, not by reference. The listed object takes over the
                            // playing flag and becomes the active lecture, so later
                            // updatePlayStatus calls target the row that is shown.
                            val item = list.firstOrNull { it.id == currentLecture!!.id }
                            item?.isPlaying = currentLecture?.isPlaying ?: false

                            if (item != null) {

                                currentLecture = item
                            }
                        }

                        view?.showData(list)
                        updateFolderLabel()
                        updateUIByItem()

                        // Posted after the list and label are shown, so listeners see the new
                        // folder.
                        EventBus.getDefault().post(LectureEvent(LectureEvent.FOLDER_CHANGED))
                    }, {
                        view?.setLoadingVisible(false)
                        // The label is updated even on failure, because currentFolderId already
                        // points at the new folder while the old list stays on screen.
                        updateFolderLabel()
                        view?.showMessage(it.parsedMessage())
                    })
        }
    }

    override fun onSwipeToRefresh() {

        println("~~ onSwipeToRefresh")
        // Refresh reloads favourites even while a folder is open.
        fetchData()
    }

    override fun handleBackPress() {
        goUp()
    }

    /**
     * Reads the shared history, so entries pushed from other tabs also make this true.
     */
    override fun hasHistory() = userSession.history.size > 0

}
