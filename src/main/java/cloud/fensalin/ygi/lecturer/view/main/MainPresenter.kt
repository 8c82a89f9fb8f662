/*
 * Drives the main screen. On attach it configures the tab menu from the signed-in user's stored
 * settings, or from defaults when no user is signed in, and it records the device and login and
 * sets calendar tab visibility. Between onActivityResume and onActivityPause it receives EventBus
 * events and turns them into view updates or UI_ON_PLAY/UI_ON_PAUSE posts, binding PlaybackService
 * first whenever no connection exists. Tab clicks rewrite the session's current folder id and
 * name. State shared across calls lives in the injected UserSession, and a non-null
 * serviceConnection marks a bind already requested.
 */
package cloud.fensalin.ygi.lecturer.view.main

import android.app.Application
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import android.view.MenuItem

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.extensions.parsedMessage
import cloud.fensalin.ygi.lecturer.extensions.startDetailsActivity
import cloud.fensalin.ygi.lecturer.model.IDownloadsSession
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.HistoryVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LectureProgress
import cloud.fensalin.ygi.lecturer.model.vo.LecturerSettings
import cloud.fensalin.ygi.lecturer.model.vo.MediaData
import cloud.fensalin.ygi.lecturer.model.vo.NotificationVO
import cloud.fensalin.ygi.lecturer.model.vo.UserData
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository
import cloud.fensalin.ygi.lecturer.service.media.PlaybackService
import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository

import com.google.firebase.auth.FirebaseAuth

import io.reactivex.rxkotlin.plusAssign

import java.util.Date

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fields are field-injected, so none of them may be touched before injection has run; Rx work is
 * added to the inherited subscriptions container.
 */
class MainPresenter @Inject constructor(view: IMainView) : RxPresenter<IMainView>(view),
    IMainPresenter {

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var storage: IFirebaseStorageRepository

    @Inject
    lateinit var auth: IFirebaseAuthRepository

    @Inject
    lateinit var stats: IStats

    @Inject
    lateinit var contentResolver: ContentResolver

    @Inject
    lateinit var downloads: IDownloadsSession

    private var currentLecture: LectureItem? = null

    private var serviceConnection: ServiceConnection? = null

    /**
     * Copies Firebase's current user into the session on every auth change, including null after
     * sign-out; it is attached only between resume and pause.
     */
    private val authListener = FirebaseAuth.AuthStateListener {
        userSession.user = it.currentUser
    }

    private val activeLecture: LectureItem? get() = userSession.activeLectureItem

    override fun onViewAttached() {
        super.onViewAttached()
        fetchSettingsTabs()
        // The calendar-tab fetch runs in both branches. When signed in, start waits for the
        // settings fetch; otherwise it runs at once with default settings.
        // updateFirebaseSubscriptions runs right away and does not wait for settings to arrive.
        if (auth.auth != null && auth.auth?.currentUser != null) {
            userSession.user = auth.auth!!.currentUser
            addDeviceOS()
            fetchSettings()
        } else {
            start(LecturerSettings())
        }
        userSession.updateFirebaseSubscriptions()
    }

    private fun addDeviceOS() {
        // Requires a signed-in user; onViewAttached calls this only after checking currentUser.
        val uid = userSession.user!!.uid
        storage.addDeviceOS(uid)
    }

    override fun onGetNewsNotification(notificationVO: NotificationVO) {
        userSession.lastNotification = notificationVO
    }

    /**
     * Writes only when a user, a local phone and a local name all exist; a missing email is stored
     * as "none". The two Date() calls are separate, so timestamp and lastLoginDate can differ
     * slightly. The result is dropped by LoginDateSavedNoOp.
     */
    private fun saveLoginDate() {
        userSession.user?.let { user ->
            auth.getLocalPhone()?.let { phone ->
                auth.getLocalName()?.let { name ->
                    val email = auth.getEmailLocal() ?: "none"
                    subscriptions +=
                        storage
                            .lastLoginDate(
                                user = user,
                                timestamp = Date().time,
                                userData = UserData(
                                    phone = phone,
                                    name = name,
                                    lastLoginDate = Date().time,
                                    email = email
                                )
                            )
                            .subscribe(LoginDateSavedNoOp)

                }
            }
        }
    }

    /**
     * Both outcomes store settings in the session and call start, so the screen always starts; a
     * failed fetch falls back to default LecturerSettings.
     */
    private fun fetchSettings() {
        subscriptions +=
            storage
                .lecturerSettings(userSession.user!!)
                .subscribe({
                    userSession.lecturerSettings = it
                    start(userSettings = it)
                }, {
                    val settings = LecturerSettings()
                    userSession.lecturerSettings = settings
                    start(userSettings = settings)
                })
    }

    private fun fetchSettingsTabs() {
        subscriptions +=
            storage
                .hasCalendarTab()
                .subscribe({
                    view?.showedCalendar(isShowed = it)
                }, {
                    // When the flag cannot be read, the calendar tab is shown.
                    view?.showedCalendar(isShowed = true)
                })
    }

    private fun start(userSettings: LecturerSettings) {
        // A pending news notification forces the lectures tab; otherwise the last selected menu is
        // restored.
        val tab = if (userSession.lastNotification == null) {
            view?.getMenuItem(userSession.lastMenu)
        } else {
            view?.getMenuItem(R.id.tab_lectures)
        }
        view?.start()
        view?.updateTabsMenu(userSettings, tab)
        // On the signed-out path the session user is normally null here, so saveLoginDate writes
        // nothing.
        saveLoginDate()
    }

    private fun resume(lastPlayed: LectureProgress) {
        subscriptions +=
            storage
                .getLecture(userSession.user!!, lastPlayed.lectureId)
                .doOnSubscribe { view?.setViewEnabled(value = false) }
                .doOnDispose { view?.setViewEnabled(value = true) }
                .subscribe({
                    view?.setViewEnabled(value = true)
                    userSession.activeLectureItem = it
                    userSession.activeLectureItem?.playingPosition = lastPlayed.playingMilliseconds
                    application.startDetailsActivity()
                }, {
                    view?.setViewEnabled(value = true)
                    view?.showMessage(it.parsedMessage())
                })
    }

    override fun onTogglePlayClickFromBar() {
        if (userSession.activeLectureItem != null) {
            togglePlaying(activeLecture)
        }
    }

    /**
     * Flips the lecture's isPlaying flag before doPlay reads it. For example, false becomes true,
     * and doPlay then posts UI_ON_PLAY, or binds first and posts it on connect.
     */
    private fun togglePlaying(lecture: LectureItem?) {
        val isPlaying = lecture?.isPlaying ?: true
        lecture?.isPlaying = !isPlaying
        doPlay()
    }

    /**
     * EventBus is unregistered first so no events are handled during teardown. The active lecture
     * is saved so updateUIByItem can restore it through getSavedLecture after a restart.
     */
    override fun onActivityPause() {
        EventBus.getDefault().unregister(this)
        activeLecture?.let { lecture ->
            userSession.saveLastPlayedLecture(lectureItem = lecture)
        }
        unbindService()
        auth.auth?.removeAuthStateListener(authListener)
    }

    override fun onActivityResume() {
        EventBus.getDefault().register(this)
        updateUIByItem()
        // With no active lecture this shows position 0 of duration 1.
        view?.updateProgress(
            activeLecture?.playingPosition ?: 0,
            activeLecture?.totalDuration ?: 1
        )
        auth.auth?.addAuthStateListener(authListener)
    }

    /**
     * Hides the player and posts UI_ON_PAUSE before unbinding the service.
     */
    override fun onActivityDestroy() {
        stopPlayAudioFile()
        onPlaybackStopped()
    }

    //region HANDLE EVENT_BUS

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventBus(event: LectureEvent) {
        // This runs on the main thread and only while registered. STATS_PLAYED_TIME needs its data
        // to be a Long. MEDIA_SERVICE_ON_PROGRESS uses a safe cast, so any data that is not
        // MediaData shows zero progress.
        when (event.type) {
            LectureEvent.ITEM_CLICK -> {
                launch()
            }
            LectureEvent.FOLDER_CHANGED -> {
                onFolderChanged()
            }
            LectureEvent.MEDIA_SERVICE_ON_START -> {
                updateUIByItem()
            }
            LectureEvent.MEDIA_SERVICE_ON_PAUSE -> {
                updateUIByItem()
            }
            LectureEvent.MEDIA_SERVICE_ON_PLAY -> {
                updateUIByItem()
            }
            LectureEvent.MEDIA_SERVICE_ON_PROGRESS -> {
                updateUIProgress((event.data as? MediaData))
            }
            LectureEvent.SHOW_LECTURES_FROM_DATE -> {
                showLecturesFromCalendar()
            }
            LectureEvent.SHOW_CALENDAR -> {
                showCalendar()
            }
            LectureEvent.MEDIA_SERVICE_ON_STOP -> {
                onPlaybackStopped()
            }
            LectureEvent.STATS_PLAYED_TIME -> {
                handleStatsPlayedTime(playedTime = event.data as Long)
            }
            LectureEvent.STOP_PLAY_AUDIO -> {
                stopPlayAudioFile()
            }
            LectureEvent.LOGOUT -> {
                onLogoutClick()
            }
        }
    }

    //endregion

    private fun onPlaybackStopped() {
        unbindService()
        view?.setPlayerVisibility(value = false)
    }

    private fun showCalendar() {
        // Resets navigation to the top folder with an empty history.
        userSession.history.clear()
        userSession.currentFolderId = "TOP"
        view?.showCalendar()
    }

    private fun showLecturesFromCalendar() {
        userSession
            .currentCalendarDate
            ?.let {

                // Leaves a single history entry whose folderID is "CALENDAR". The tab click
                // handlers look for this to reset navigation. Nothing happens when no calendar
                // date is set.
                userSession.history.clear()
                userSession
                    .history
                    .add(
                        HistoryVO(
                            folderName = "CALENDAR",
                            folderID = "CALENDAR"
                        )
                    )

                //from calendar click
                userSession.currentFolderId = "CALENDAR"

                view?.showLecturesFromCalendar(day = it)
            }
    }

    //region TabClick
    override fun onTabClicked(tab: MainActivity.TabItem) {
        // Leaving a calendar listing clears history and returns to TOP before the new tab is
        // recorded.
        if (userSession.lastHistory != null && userSession.lastHistory?.folderID == "CALENDAR") {
            userSession.history.clear()
            userSession.currentFolderId = "TOP"
        }
        userSession.setLastTab(tab)
        if (tab == MainActivity.TabItem.FAVORITES) {
            setFavouriteFolder()
        } else if (tab == MainActivity.TabItem.LECTURES) {
            // An empty history means the top level, so the id becomes "TOP" while the name is set
            // to "FAVOURITES"; otherwise the last lectures folder is restored.
            userSession.currentFolderId =
                if (userSession.history.isEmpty()) "TOP" else userSession.currentLecturesFolderId
            userSession.currentFolderName =
                if (userSession.history.isEmpty()) "FAVOURITES" else userSession.currentLecturesFolderName
        }
    }

    override fun onTabClickedMenu(tab: MenuItem) {
        if (userSession.lastHistory != null && userSession.lastHistory?.folderID == "CALENDAR") {
            userSession.history.clear()
            userSession.currentFolderId = "TOP"
        }
        userSession.setLastTabMenu(tab)
        // Menu position 2 is treated as favourites and position 0 as lectures. With no view
        // attached, neither comparison matches and only the last tab is saved.
        if (tab.itemId == view?.getMenuItemId(pos = 2)) {
            setFavouriteFolder()
        } else if (tab.itemId == view?.getMenuItemId(pos = 0)) {
            userSession.currentFolderId =
                if (userSession.history.isEmpty()) "TOP" else userSession.currentLecturesFolderId
            userSession.currentFolderName =
                if (userSession.history.isEmpty()) "FAVOURITES" else userSession.currentLecturesFolderName
        }
    }

    private fun setFavouriteFolder() {
        userSession.currentFolderName = "FAVOURITES"
        userSession.currentFolderId = "FAVOURITES"
    }

    private fun onFolderChanged() {
        activeLecture?.isPlaying
    }
    //endregion

    //region PlaybackUI
    private fun doPlay() {
        // The first call with no connection only binds. onServiceConnected then calls doPlay
        // again, and because serviceConnection is now set, the second call posts UI_ON_PLAY or
        // UI_ON_PAUSE based on the active lecture's isPlaying.
        if (serviceConnection == null) {
            bindService()
            return
        }
        val eventType = if (activeLecture?.isPlaying == true) LectureEvent.UI_ON_PLAY else LectureEvent.UI_ON_PAUSE
        EventBus.getDefault().post(LectureEvent(eventType))
    }

    private fun launch() {
        // Has the same effect as doPlay: bind when unbound, otherwise post the play state.
        if (serviceConnection != null) {
            doPlay()
            return
        }

        bindService()
    }

    /**
    If NOT bound yet serviceConnection, serviceConnection will be null and then we bind the service
     */
    private fun bindService() {
        // An existing connection object is reused. BIND_AUTO_CREATE creates PlaybackService if it
        // is not running.
        if (serviceConnection == null) serviceConnection = getServiceConnection()
        val context = application.applicationContext
        val intent = Intent(application, PlaybackService::class.java)
        context.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
    }

    private fun unbindService() {
        // When nothing is bound, the !! or unbindService throws and the exception is swallowed, so
        // this can be called repeatedly. Clearing the field makes the next doPlay bind again.
        try {
            val context = application.applicationContext
            context.unbindService(serviceConnection!!)
        } catch (ignored: Exception) {
        }
        serviceConnection = null
    }

    private fun updateUIByItem() {
        if (activeLecture != null) {
            view?.updatePlayStatus(item = activeLecture!!)
            view?.setPlayerVisibility(value = true)
        } else {
            // When no lecture is active, the last saved lecture becomes the active one so the
            // player bar can reappear; if nothing is saved, the view is left unchanged.
            userSession.getSavedLecture()?.let { savedLecture ->
                currentLecture = savedLecture
                userSession.activeLectureItem = savedLecture
                view?.updatePlayStatus(item = activeLecture!!)
                view?.setPlayerVisibility(value = true)
            }
        }
    }

    private fun handleStatsPlayedTime(playedTime: Long) {
        userSession
            .user
            ?.let {

                // Pushes only when there is both a user and an active lecture. The time in
                // milliseconds is reduced to whole seconds, so 2500 becomes 2.
                activeLecture
                    ?.let { lecture ->
                        storage.pushTime(

                        userId = userSession.user!!.uid,
                        deviceId = Settings.System.getString(
                            contentResolver,
                            Settings.Secure.ANDROID_ID
                        ),
                        lectureId = lecture.id,
                        duration = playedTime / 1000
                    )
                }
            }
    }

    override fun stopPlayAudioFile() {
        // The player is hidden here, and the playback side is told to pause through UI_ON_PAUSE.
        view?.setPlayerVisibility(value = false)
        EventBus.getDefault().post(LectureEvent(LectureEvent.UI_ON_PAUSE))
    }

    override fun onLogoutClick() {
        // The session and credentials are cleared and login is shown only on success. Downloads
        // are removed and the saved lecture is reset right away, whatever the logout result.
        subscriptions +=
            auth
                .logout()
                .doOnSubscribe(LogoutSubscribedNoOp)
                .doOnTerminate(LogoutTerminatedNoOp)
                .subscribe({
                    userSession.clear()
                    auth.clearCredentialsLocal()
                    view?.navigateToLogin()
                }, { e ->
                    view?.showMessage(e.parsedMessage())
                })

        downloads.removeAll()
        userSession.saveLastPlayedLecture(null)
    }

    override fun onClearStatsClick() {
        // Clears statistics and also removes all downloads.
        stats.reset()
        downloads.removeAll()
    }

    override fun onSwipePlayer() {
        EventBus.getDefault().post(LectureEvent(LectureEvent.UI_ON_REMOVE))
    }

    private fun updateUIProgress(mediaData: MediaData?) {
        // Missing media data shows position 0 of duration 0.
        view?.updateProgress(mediaData?.playingPosition ?: 0, mediaData?.duration ?: 0)
    }

    override fun onOpenDetailsFromBar() {
        application.startDetailsActivity()
    }

    override fun onBackClick() {
    }


    private fun getServiceConnection(): ServiceConnection {
        // A fresh connection object is made each time. Connecting triggers doPlay. Disconnecting
        // does nothing, so serviceConnection stays set until unbindService clears it.
        return object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
                doPlay()
            }

            override fun onServiceDisconnected(componentName: ComponentName?) {

            }
        }
    }
}
