/*
 * Presents a browsable list of lectures fetched from a remote storage repository, keeping folder
 * navigation (current folder, a history stack of parent folders, the active lecture) in the shared
 * user session. On resume it registers for EventBus events and picks one of three loads: a pending
 * search, a news notification, or the top folder. A folder load first fetches that folder's sort
 * setting and then its items, which are sorted by ItemsFilter and handed to the view. Every load
 * clears the previous subscriptions first, so only the latest request can update the view.
 * Playback and download events then redraw single rows.
 */
package cloud.fensalin.ygi.lecturer.view.lectures

import android.app.Application

import androidx.fragment.app.Fragment

import cloud.fensalin.ygi.lecturer.common.database.LecturesDataDao
import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.extensions.downloadLecture
import cloud.fensalin.ygi.lecturer.extensions.parsedMessage
import cloud.fensalin.ygi.lecturer.extensions.startDetailsActivity
import cloud.fensalin.ygi.lecturer.extensions.startVideoActivity
import cloud.fensalin.ygi.lecturer.extensions.showVideoDialog
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.HistoryVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository
import cloud.fensalin.ygi.lecturer.view.lectures.filter.ItemsFilter
import cloud.fensalin.ygi.lecturer.view.lectures.filter.SortType

import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LecturesListPresenter @Inject constructor(view: ILecturesListView) : RxPresenter<ILecturesListView>(view),
    ILecturesListPresenter {

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var storageRepository: IFirebaseStorageRepository

    @Inject
    lateinit var databaseLectures: LecturesDataDao

    @Inject
    lateinit var downloadsSession: IDownloadsSession

    @Inject
    lateinit var stats: IStats

    /**
     * Read through to the session on every access, so assigning userSession.activeLectureItem
     * changes this value at once, including inside the load callbacks below.
     */
    private val currentLecture: LectureItem?
        get() = userSession.activeLectureItem

    /**
     * Set by search() but only acted on in the next onFragmentResume; cancelSearch sets it back to
     * null.
     */
    private var searchQuery: String? = null
    /**
     * The top folder's sort is kept apart so that fetchData can restore it whenever the current
     * folder is TOP, without fetching the setting again; sortType is the one showData applies.
     */
    private var sortTopType = SortType.SORTNAMEASC
    private var sortType = SortType.SORTNAMEASC

    override fun onFragmentPause() {
        // Must pair with the register call in onFragmentResume, because EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onFragmentResume() {
        EventBus.getDefault().register(this)

        if (userSession.currentFolderId == "TOP")
            userSession.clearHistory()

        // A pending search takes precedence over a news notification, and both take precedence
        // over the default, which fetches the top folder's sort setting before any items are
        // loaded.
        when {
            this.searchQuery != null -> doSearch(this.searchQuery!!)
            userSession.hasNewsNotification -> fetchDataFromNotification()
            else -> fetchSortFolderLectures("TOP")
        }

        // Draws the label and the active row from the session state straight away; each load
        // repeats both calls when its result arrives.
        updateFolderLabel()
        updateUIByItem()
    }

    /**
     * Runs on the main thread because every branch touches the view. The download events carry the
     * item in event.data; the as? cast gives null for any other payload, and the helpers then do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventBus(event: LectureEvent) {
        when (event.type) {
            LectureEvent.MEDIA_SERVICE_ON_PAUSE -> updateUIByItem()
            LectureEvent.MEDIA_SERVICE_ON_PLAY -> updateUIByItem()
            LectureEvent.MEDIA_SERVICE_ON_COMPLETE -> updateUIByItem()
            LectureEvent.MEDIA_SERVICE_ON_STOP -> updateUIByItem()
            LectureEvent.ITEM_DOWNLOADED -> updateItem(event.data as? LectureItem)
            LectureEvent.ITEM_DOWNLOADING -> showDownloading(event.data as? LectureItem)
        }
    }

    private fun updateItem(item: LectureItem?) {
        if (item != null)
            view?.updateItem(item)
    }

    private fun showDownloading(item: LectureItem?) {
        if (item != null)
            view?.showDownloadingItem(item)
    }

    /**
     * Lets the view decide whether a back press should move up a folder; goUp itself does nothing
     * when the history is empty.
     */
    override fun hasHistory(): Boolean {
        return userSession.history.size > 0
    }

    override fun handleBackPress() {
        goUp()
    }

    private fun updateUIByItem() {
        if (currentLecture != null) {
            if (view != null) {
                view?.updateItem(currentLecture!!)
            }
        }
    }

    private fun updateFolderLabel() {
        if (userSession.currentFolderId == "TOP")
            view?.setCurrentFolderVisible(false)
        else {
            view?.setCurrentFolderName(userSession.currentFolderName)
            view?.setCurrentFolderVisible(true)
        }
    }

    private fun fetchDataFromNotification() {
        // Only news notifications load anything. The history is reset to a single TOP entry, so a
        // back press from the results returns to the top folder.
        if (userSession.lastNotification != null && userSession.lastNotification!!.isNews) {
            userSession.history.clear()
            val firebaseId = userSession.lastNotification!!.firebaseId
            userSession.currentFolderId = "TOP"
            userSession.currentFolderName = ""
            userSession.history.add(HistoryVO(userSession.currentFolderId, userSession.currentFolderName))
            if (userSession.user != null) {
                // Clearing disposes any folder or search request still running, so a slower
                // earlier response cannot overwrite these results.
                subscriptions.clear()
                subscriptions += storageRepository.getLecturesFromNotification(userSession.user!!, firebaseId)
                    .doOnSubscribe { view?.setLoadingVisible(true) }
                    .subscribe({
                        view?.setLoadingVisible(false)
                        // The loaded list holds new item objects. Copying the playing flag to the
                        // item with the same id and making it the active item keeps the playing
                        // row marked. For example, if lecture 7 is playing, the new item 7 gets
                        // isPlaying true and replaces the session's active item.
                        if (currentLecture != null) {
                            it.find { item -> item.id == currentLecture?.id }
                                ?.let { item -> item.isPlaying = currentLecture?.isPlaying ?: false }

                            val item = it.firstOrNull { item -> item.id == currentLecture?.id }
                            if (item != null)
                                userSession.activeLectureItem = item
                        }

                        showData(it)
                        updateFolderLabel()
                        updateUIByItem()
                        EventBus.getDefault().post(LectureEvent(LectureEvent.FOLDER_CHANGED))
                    }, {
                        view?.setLoadingVisible(false)
                        updateFolderLabel()
                        view?.showMessage(it.parsedMessage())

                    })
            }
        }
        // Cleared on every path, including non-news notifications and a missing user, so each
        // notification is handled at most once.
        userSession.lastNotification = null
    }

    private fun showData(items: List<LectureItem>) {
        // Applies whatever sortType the latest sort fetch, goUp or cancelSearch left in place.
        val filter = ItemsFilter(sortType)
        view?.showData(filter.apply(items))
    }

    private fun fetchLectures(rootFolderId: String) {
        subscriptions.clear()
        subscriptions += storageRepository.getLectures(userSession.user, rootFolderId)
            .doOnSubscribe { view?.setLoadingVisible(true) }
            .subscribe({
                view?.setLoadingVisible(false)
                if (currentLecture != null) {
                    it.find { item -> item.id == currentLecture?.id }?.isPlaying = currentLecture?.isPlaying ?: false

                    val item = it.firstOrNull { item -> item.id == currentLecture?.id }
                    if (item != null)
                        userSession.activeLectureItem = item
                }

                showData(it)
                updateFolderLabel()
                updateUIByItem()
                EventBus.getDefault().post(LectureEvent(LectureEvent.FOLDER_CHANGED))
            }, {
                view?.setLoadingVisible(false)
                updateFolderLabel()
                view?.showMessage(it.parsedMessage())
            })
    }

    private fun fetchSortFolderLectures(id: String) {
        subscriptions.clear()
        // The result is a sort name, matched against SortType after upper-casing; for example,
        // "sortnameasc" becomes SORTNAMEASC. On success the loading indicator stays visible,
        // because fetchData starts the item load, which hides it when it finishes.
        subscriptions += storageRepository.getSortFolderLectures(id)
            .doOnSubscribe { view?.setLoadingVisible(true) }
            .subscribe({
                if (id == "TOP") {
                    sortTopType = SortType.valueOf(it.toUpperCase())
                    sortType = sortTopType
                } else {
                    sortType = SortType.valueOf(it.toUpperCase())
                }
                fetchData()
            }, {
                view?.setLoadingVisible(false)
                updateFolderLabel()
                view?.showMessage(it.parsedMessage())
            })
    }

    override fun onFavoriteClick(item: LectureItem) {
        if (userSession.user == null)
            return
        // This also cancels any folder load still in progress.
        subscriptions.clear()
        subscriptions += storageRepository.toggleFavorite(userSession.user!!, item)
            .doOnSubscribe {
                view?.setLoadingVisible(true)
            }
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

    override fun onItemClick(item: LectureItem) {
        when (item.type) {
            FileType.FOLDER -> goDown(item)
            FileType.PDF_FILE -> {
                // A PDF item without a link is ignored.
                if (item.link != null)
                    view?.showPDFContent(item.link!!)
            }
            FileType.AUDIO_FILE -> {
                userSession.activeLectureItem = item
                // A saved resume position is copied onto the active item before the details screen
                // opens; otherwise a delete by id is issued.
                val inDatabase = databaseLectures.getAll().any { it.id == item.id }
                if (inDatabase) {
                    userSession.activeLectureItem?.playingPosition = databaseLectures.lectureById(item.id).resumePosition
                } else {
                    databaseLectures.deleteById(item.id)
                }
                val speeds = userSession.speeds
                // Requires the session to hold at least three speeds. The event that follows lets
                // listeners apply the new speed.
                userSession.playbackSpeed = speeds[2]
                EventBus.getDefault().post(LectureEvent(LectureEvent.UI_PLAYBACK_SPEED_CHANGED))

                application.startDetailsActivity()
            }
            FileType.VIDEO_FILE -> {
                userSession.activeLectureItem = item
                val inDatabase = databaseLectures.getAll().any { it.id == item.id }
                if (inDatabase) {
                    userSession.activeLectureItem?.playingPosition = databaseLectures.lectureById(item.id).resumePosition
                } else {
                    databaseLectures.deleteById(item.id)
                }

                (view as Fragment).showVideoDialog {
                    view?.stopPlayerAudio()
                    application.startVideoActivity(it)
                }
            }
            else -> {
            }
        }
    }

    override fun onTogglePlayClick(item: LectureItem) {
        // A play click on a folder navigates into it, the same as a normal click.
        if (item.type == FileType.FOLDER)
            goDown(item)
        else
            toggleItem(item)
    }

    private fun toggleItem(item: LectureItem) {
        // When switching items, the previously active item is marked as not playing and redrawn
        // before the new item is flipped.
        val isDifferent = item != userSession.activeLectureItem
        if (isDifferent) {
            if (userSession.activeLectureItem != null) {
                userSession.activeLectureItem?.isPlaying = false
                view?.updateItem(userSession.activeLectureItem!!)
            }
        }
        item.isPlaying = !item.isPlaying
        if (item.isPlaying) {
            // A saved position is only restored when playback is being turned on. That path
            // returns early and keeps the stored record.
            val inDatabase = databaseLectures.getAll().any { it.id == item.id }
            if (inDatabase) {
                item.playingPosition = databaseLectures.lectureById(item.id).resumePosition
                userSession.activeLectureItem = item
                view?.updateItem(item)
                EventBus.getDefault().post(LectureEvent(LectureEvent.ITEM_CLICK))

                return
            }
        }

        // This line runs before the reassignment below. When switching items, the record deleted
        // therefore belongs to the previously active item, not the clicked one.
        userSession.activeLectureItem?.let { databaseLectures.deleteById(it.id) }
        userSession.activeLectureItem = item
        view?.updateItem(item)
        EventBus.getDefault().post(LectureEvent(LectureEvent.ITEM_CLICK))

    }

    private fun goDown(item: LectureItem) {
        // Opening a folder reached from the calendar first resets the history; the current folder
        // is then pushed so goUp can return to it.
        if (userSession.isCurrentFolderFromCalendar)
            userSession.clearHistory()
        userSession.history.add(HistoryVO(userSession.currentFolderId, userSession.currentFolderName))

        userSession.currentFolderId = item.id
        userSession.currentFolderName = item.name

        // Both the browsing folder and the lectures folder fields in the session are updated.
        userSession.currentLecturesFolderId = item.id
        userSession.currentLecturesFolderName = item.name

        fetchSortFolderLectures(item.id)
    }

    private fun goUp() {
        if (userSession.history.size > 0) {
            // Pops the last entry and loads that folder with the sort type already in effect (the
            // top folder's own at the top), without fetching its sort setting again.
            val vo = userSession.history[userSession.history.size - 1]
            userSession.currentFolderId = vo.folderID
            userSession.currentFolderName = vo.folderName
            userSession.history.removeAt(userSession.history.size - 1)
            fetchData()
        }
    }

    override fun onSwipeToRefresh() {
        // Calls the interface's default onSwipeToRefresh first, then fetches the current folder's
        // sort setting again before reloading its items.
        super<ILecturesListPresenter>.onSwipeToRefresh()
        fetchSortFolderLectures(userSession.currentFolderId)
    }

    private fun fetchData() {
        // Other folders keep the last sortType. For example, after moving up from a subfolder to
        // its parent, the subfolder's sort still applies.
        if (userSession.currentFolderId == "TOP") sortType = sortTopType
        fetchLectures(userSession.currentFolderId)
    }

    override fun search(query: String) {
        // Nothing is fetched here; the query runs at the next resume.
        this.searchQuery = query
    }

    private fun doSearch(query: String) {
        subscriptions.clear()
        subscriptions += storageRepository.searchLectures(query)
            .doOnSubscribe { view?.setLoadingVisible(true) }
            .subscribe({
                view?.setLoadingVisible(false)
                // Unlike the folder loads, search results only copy the playing flag. They do not
                // replace the active item or post FOLDER_CHANGED.
                if (currentLecture != null) {
                    it.find { item -> item.id == currentLecture?.id }?.isPlaying = currentLecture?.isPlaying ?: false
                }

                showData(it)
                updateFolderLabel()
                updateUIByItem()
            }, {
                view?.setLoadingVisible(false)
                updateFolderLabel()
                view?.showMessage(it.parsedMessage())

            })
    }

    override fun cancelSearch() {
        // Disposes any running search, drops the query and returns to TOP with the top folder's
        // sort. The folder label is hidden at TOP, so the stale folder name is never shown.
        subscriptions.clear()
        searchQuery = null
        userSession.currentFolderId = "TOP"
        fetchData()
    }

    override fun onDownloadClick(lectureItem: LectureItem) {
        // The row is marked and redrawn before the download starts, so it reflects the new state
        // at once; the ITEM_DOWNLOADING and ITEM_DOWNLOADED events update it later.
        lectureItem.isDownloading = true
        view?.showDownloadingItem(lectureItem)
        downloadLecture(lectureItem, view, application, downloadsSession, userSession)
    }

    override fun onSortingClick() {

    }
}
