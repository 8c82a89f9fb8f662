/*
 * Presents the downloads page: it lists downloaded lectures merged with the user's favourites,
 * opens folders, toggles playback and favourites, and starts downloads. Lecture loads come from
 * the storage repository as Rx streams held in the shared subscriptions container, which each new
 * load clears. The active lecture, current folder and folder history all live in the shared
 * UserSession, so other tabs see and change the same values. EventBus is registered only between
 * resume and pause, and media events in that window refresh the play indicator. openedFolders
 * decides whether going back reloads a parent folder or the downloads list.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads

import android.app.Application

import androidx.fragment.app.Fragment

import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.extensions.downloadLecture
import cloud.fensalin.ygi.lecturer.extensions.parsedMessage
import cloud.fensalin.ygi.lecturer.extensions.showVideoDialog
import cloud.fensalin.ygi.lecturer.extensions.startDetailsActivity
import cloud.fensalin.ygi.lecturer.extensions.startVideoActivityDownload
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.HistoryVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository

import io.reactivex.rxkotlin.plusAssign

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadsPresenter @Inject constructor(view: IDownloadsView) : RxPresenter<IDownloadsView>(view), IDownloadsPresenter {
    @Inject lateinit var application: Application
    @Inject lateinit var storage: IFirebaseStorageRepository
    @Inject lateinit var downloadsSession: IDownloadsSession
    @Inject lateinit var userSession: UserSession

    /**
     * The active lecture is read from the session on every call, so a change made elsewhere is
     * seen at once.
     */
    private fun getCurrentLecture() = userSession.activeLectureItem

    private fun setCurrentLecture(value: LectureItem?) {
        userSession.activeLectureItem = value
    }

    /**
     * Folders opened from this page and not yet left: the history is shared with the other tabs,
     * so entries below them are not this page's folders.
     */
    private var openedFolders = 0

    /**
     * Unregistering and clearing here drops any load still running, so nothing reaches the view
     * while paused; onFragmentResume undoes the registration.
     */
    override fun onFragmentPause() {
        EventBus.getDefault().unregister(this)
        subscriptions.clear()
    }

    override fun onFragmentResume() {
        EventBus.getDefault().register(this)
        updateUIByItem()
    }

    /**
     * Delivered on the main thread, so the view can be touched directly; a finished download
     * reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventBus(event: LectureEvent) {
        when (event.type) {
            LectureEvent.MEDIA_SERVICE_ON_PAUSE -> updateUIByItem()
            LectureEvent.MEDIA_SERVICE_ON_PLAY -> updateUIByItem()
            LectureEvent.MEDIA_SERVICE_ON_COMPLETE -> updateUIByItem()
            LectureEvent.MEDIA_SERVICE_ON_STOP -> updateUIByItem()
            LectureEvent.ITEM_DOWNLOADED -> onItemDownloaded()
        }
    }

    private fun onItemDownloaded() {
        fetchData()
    }

    /**
     * The history is shared across tabs, so this can be true before this page has opened any
     * folder.
     */
    override fun hasHistory() = userSession.history.size > 0

    override fun handleBackPress() {
        userSession.let {
            println("~~ handleBackPress: " + it.history.size)
        }
        goUp()
    }

    /**
     * Does nothing while no lecture is active.
     */
    private fun updateUIByItem() {
        if (getCurrentLecture() != null) {
            view?.updatePlayStatus(getCurrentLecture()!!)
        }
    }

    private fun updateFolderLabel() {
        view?.setCurrentFolderName(userSession.currentFolderName)
    }

    /**
     * Loads the list first, then sets the folder label and play indicator from the session.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        fetchData()
        updateFolderLabel()
        updateUIByItem()
    }

    /**
     * Clearing first cancels any earlier list or folder load, so only the latest result is shown;
     * with no signed-in user nothing is loaded.
     */
    private fun fetchData() {
        subscriptions.clear()

        val user = userSession.user
        val activeLectureItem = userSession.activeLectureItem

        if (user != null) {
            // Held in an AtomicReference because the map step can replace the list, and the
            // success callback shows whatever the reference holds once that step has run.
            val currentDownloads = AtomicReference<List<LectureItem>?>(downloadsSession.list())
            subscriptions += storage
                    .getFavourites(user)
                    .doOnSubscribe { view?.setLoadingVisible(true) }
                    .doOnError {
                        view?.setLoadingVisible(false)
                        view?.refreshDataList()
                        view?.showMessage(it.parsedMessage())
                    }
                    .map(DownloadsFavouritesMarker(currentDownloads, activeLectureItem))
                    .subscribe({ _: Unit ->
                        view?.setLoadingVisible(false)
                        // The non-null assertion relies on the list being non-null once the map
                        // step has run.
                        view?.showData(currentDownloads.get()!!)
                    }, {})
        }
    }

    /**
     * Without a signed-in user the click is ignored.
     */
    override fun onFavoriteClick(item: LectureItem) {
        if (userSession.user == null) return
        subscriptions += storage.toggleFavorite(userSession.user!!, item)
                .doOnSubscribe { view?.setLoadingVisible(true) }
                .doOnTerminate { view?.setLoadingVisible(false) }
                .doOnError {
                    view?.refreshDataList()
                    view?.showMessage(it.parsedMessage())
                }
                .subscribe({
                    // The local flag flips only after the storage call succeeds, so a failed
                    // toggle leaves the item as it was.
                    item.isFavorite = !item.isFavorite
                    view?.refreshDataList()
                }, {})
    }

    override fun onItemClick(item: LectureItem) {
        if (item.type == FileType.FOLDER) {
            goDown(item)
        } else {
            setCurrentLecture(item)
            application.startDetailsActivity()
        }
    }

    /**
     * Video files first ask whether to play in the video screen or toggle the item here; the view
     * must be a Fragment, or the cast throws.
     */
    override fun onTogglePlayClick(item: LectureItem) {
        when {
            item.type == FileType.FOLDER -> goDown(item)
            item.type == FileType.VIDEO_FILE -> (view as Fragment).showVideoDialog { playVideo ->
                if (playVideo) {
                    // Audio is stopped before the video screen opens, so both never play at once.
                    EventBus.getDefault().post(LectureEvent(LectureEvent.STOP_PLAY_AUDIO))
                    userSession.activeLectureItem = item
                    application.startVideoActivityDownload(playVideo)
                } else {
                    toggleItem(item)
                }
            }
            else -> toggleItem(item)
        }
    }

    /**
     * The list is reloaded, so the removed item disappears from the page.
     */
    override fun onDeleteClick(lectureItem: LectureItem) {
        downloadsSession.remove(lectureItem)
        fetchData()
    }

    /**
     * Switching items stops the old one first: if A is playing and B is tapped, A is marked not
     * playing and redrawn, then B flips to playing and becomes active.
     */
    private fun toggleItem(item: LectureItem) {
        if (item != getCurrentLecture()) {
            if (getCurrentLecture() != null) {
                getCurrentLecture()?.isPlaying = false
                view?.updatePlayStatus(getCurrentLecture()!!)
            }
        }

        item.isPlaying = !item.isPlaying
        setCurrentLecture(item)
        view?.updatePlayStatus(item)

        EventBus.getDefault().post(LectureEvent(LectureEvent.ITEM_CLICK))
    }

    /**
     * Pushes the current folder onto the shared history before moving into the item. From root R,
     * opening B gives history [R], current B, openedFolders 1.
     */
    private fun goDown(item: LectureItem) {
        userSession.history.add(HistoryVO(
                userSession.currentFolderId,
                userSession.currentFolderName))
        userSession.currentFolderId = item.id
        userSession.currentFolderName = item.name
        openedFolders++
        fetchFolder()
    }

    /**
     * With empty history nothing happens. With openedFolders 1 the count drops to 0 and the
     * downloads list is shown again; with 2 it drops to 1 and the parent folder is loaded.
     */
    private fun goUp() {
        if (userSession.history.size > 0) {
            val vo = userSession.history.last()
            userSession.currentFolderId = vo.folderID
            userSession.currentFolderName = vo.folderName
            userSession.history.removeAt(userSession.history.size - 1)
            // A parent folder opened from this page is loaded again; otherwise the downloads list.
            if (openedFolders > 0) openedFolders--
            if (openedFolders > 0) fetchFolder() else fetchData()
        }
    }

    private fun fetchFolder() {
        if (userSession.user == null) return
        val idFolder = userSession.currentFolderId
        println("~~ folder: " + userSession.currentFolderName)
        // Cancels any earlier load, so a slow reply cannot overwrite this folder.
        subscriptions.clear()
        subscriptions += storage.getLectures(userSession.user!!, idFolder)
                .doOnSubscribe {
                    view?.setLoadingVisible(true)
                }
                .subscribe({
                    view?.setLoadingVisible(false)
                    // carry the playing state of the active lecture over to its freshly loaded copy
                    if (getCurrentLecture() != null) {
                        // The active lecture is matched by id, because the loaded items are new
                        // objects.
                        val foundCurrent = it.firstOrNull { it.id == getCurrentLecture()!!.id }
                        foundCurrent?.isPlaying = getCurrentLecture()?.isPlaying ?: false
                        if (foundCurrent != null) {
                            setCurrentLecture(foundCurrent)
                        }
                    }
                    view?.showData(it)
                    updateFolderLabel()
                    updateUIByItem()
                    // Other listeners are told the folder changed only after the new contents are
                    // shown.
                    EventBus.getDefault().post(LectureEvent(LectureEvent.FOLDER_CHANGED))
                }, {
                    view?.setLoadingVisible(false)
                    updateFolderLabel()
                    view?.showMessage(it.parsedMessage())
                })
    }

    override fun onSwipeToRefresh() = fetchData()

    /**
     * The item is marked and redrawn as downloading before the download starts.
     */
    override fun onDownloadClick(item: LectureItem) {
        item.isDownloading = true
        view?.showDownloadingItem(item)
        downloadLecture(item, view, application, downloadsSession, userSession)
    }
}
