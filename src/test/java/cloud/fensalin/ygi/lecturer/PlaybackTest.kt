/*
 * Drives the lecture player end to end under Robolectric. Each test opens a folder and a lecture
 * from the main list, acts on one of several controls, then waits for the resulting state. The
 * controls are the details screen, the mini player, the notification, audio focus, the video
 * screen and a media browser. host() resets shared state before each test: a fresh EventBus feeds
 * LectureEvent types into events, every media player gets one minute of media, and each
 * ShadowMediaPlayer made is kept in players. run() is the waiting step, and while it waits it also
 * creates started services and hands them their start commands, so steps should pass through it
 * before asserting. Services made by service() are kept per class name and destroyed after each
 * test.
 */
package cloud.fensalin.ygi.lecturer

import android.app.Activity
import android.app.Service
import android.media.AudioManager
import android.provider.Settings
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import android.app.Instrumentation
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.media.session.MediaSession
import android.media.session.MediaSessionManager.RemoteUserInfo
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.media.MediaBrowserServiceCompat

import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.service.media.PlaybackService
import cloud.fensalin.ygi.lecturer.view.details.DetailsActivity
import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import cloud.fensalin.ygi.lecturer.view.video.VideoActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One controller per service class name, filled by service() and destroyed in stopServices; a
     * second request for the same name returns the same service.
     */
    private val services = mutableMapOf<String, ServiceController<Service>>()
    /**
     * Every media player the app creates, in creation order, so player(url) can pick the newest
     * one for a source.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()
    /**
     * LectureEvent types in the order the bus delivered them; tests clear it to count only later
     * events.
     */
    private val events = mutableListOf<String>()
    /**
     * Reading this creates PlaybackService on first use, so a bare "playback" line is how a test
     * makes the service exist before something binds to it.
     */
    private val playback get() = service(PlaybackService::class.java.name) as PlaybackService
    /**
     * True while at least one player created in this test is actually playing, whichever screen
     * owns it.
     */
    private val playing get() = players.any { it.isReallyPlaying }
    private val component get() = (app as LecturerApplication).appComponent

    @Before
    fun host() {
        // The default bus outlives a test in the sandbox: each test starts a fresh one, as a new process would.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Registration must follow the reset, or it would land on the previous test's bus and
        // on(...) would see nothing.
        EventBus.getDefault().register(this)
        // Each data source is one minute of media, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Players are collected as they are made, so players also holds ones the app has since
        // released.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // A device's id, which Settings.System hands on from Settings.Secure there (not under Robolectric).
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The nanoTime suffix gives each run a new address, so the create call cannot clash with
        // an account made by an earlier test.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("listener${System.nanoTime()}@example.com", "secret")
    }

    @After
    fun stopServices() = services.values.forEach { it.destroy() }

    @Subscribe
    fun on(event: LectureEvent) {
        // Only the type string is kept, which is what every assertion on events compares.
        events += event.type
    }

    @Test
    fun detailsShowsTheLectureAndDrivesItsPlayback() {
        open("Weekly Lessons", "Lesson 1 - Beginnings")
        val details = details()
        // Waits for sound, a filled-in timing label and the folder's cover to appear together,
        // since they are set at different moments.
        run { playing && details.leftTiming!!.text.isNotEmpty() && cover(details) == "http://127.0.0.1:8089/files/images/weekly.png" }
        assertEquals("Lesson 1 - Beginnings", details.fileName!!.text.toString())
        assertEquals("The first lesson of the year", details.description!!.text.toString())
        assertTrue(player("http://127.0.0.1:8089/files/audio/lesson-1.mp3").isReallyPlaying)

        val start = playback.currentPosition
        // Next skips forward: from a start position p the player must reach at least p + 15_000
        // ms, and Previous must then fall back below that mark.
        details.nextBtn!!.performClick()
        run { playback.currentPosition >= start + 15_000 }
        details.prevBtn!!.performClick()
        run { playback.currentPosition < start + 15_000 }
        // Calls the bar's listener as a user drag would (fromUser true); half of max on one minute
        // of media must land at 30_000 ms or later.
        shadowOf(details.seekBar).onSeekBarChangeListener.onProgressChanged(details.seekBar, details.seekBar!!.max / 2, true)
        run { playback.currentPosition >= 30_000 }

        details.togglePlayBtn!!.performClick()
        // When paused, the toggle button is activated; the next click must clear that flag and
        // resume sound.
        run { !playing && details.togglePlayBtn!!.isActivated }
        details.togglePlayBtn!!.performClick()
        run { playing && !details.togglePlayBtn!!.isActivated }

        details.playbackSpeedButton!!.performClick()
        // The speed button opens an androidx AlertDialog whose list must match the speed_item
        // array, item for item.
        val speeds = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        assertEquals(app.resources.getStringArray(R.array.speed_item).toList(), (0 until speeds.count).map { speeds.adapter.getItem(it).toString() })
        // Position 4 is chosen, and the label and the user session must then both read 1.5 speed.
        speeds.performItemClick(null, 4, 4)
        run { details.playbackSpeedButton!!.text == "1.50x" }
        assertEquals(1.5f, component.provideUserSession().playbackSpeed.speed)

        // The favorites button toggles: the first click adds and the second removes, each
        // confirmed by its own toast.
        details.favoritesButton!!.performClick()
        run { ShadowToast.getTextOfLatestToast() == "Added to favorites" }
        details.favoritesButton!!.performClick()
        run { ShadowToast.getTextOfLatestToast() == "Removed from favorites" }
    }

    @Test
    fun playbackServiceReportsItsStatesAndAnswersTheNotificationAndAudioFocus() {
        open("Questions and Answers", "Is music allowed?")
        val details = details()
        // The progress event only comes once playback runs, so waiting for it also means the
        // earlier play and start events have had their chance.
        run { playing && LectureEvent.MEDIA_SERVICE_ON_PROGRESS in events }
        assertTrue(events.containsAll(listOf(LectureEvent.MEDIA_SERVICE_ON_PLAY, LectureEvent.MEDIA_SERVICE_ON_START)))
        val notification = shadowOf(playback).lastForegroundNotification
        // The order here fixes the indices used below: 0 is Previous, 1 is Pause/Play and 2 is
        // Next.
        assertEquals(listOf("Previous", "Pause", "Next"), notification.actions.map { it.title.toString() })

        press(notification.actions[1].actionIntent)
        run { !playing && LectureEvent.MEDIA_SERVICE_ON_PAUSE in events }
        // Position after the pause; Next must move it on by at least 14_000 ms, and Previous must
        // bring it back within 1_000 ms of this mark.
        val at = playback.currentPosition
        press(notification.actions[2].actionIntent)
        run { playback.currentPosition >= at + 14_000 }
        press(notification.actions[0].actionIntent)
        run { playback.currentPosition <= at + 1_000 }
        press(notification.actions[1].actionIntent)
        run { playing }
        // The delete intent is the swipe that dismisses the notification; it must stop playback,
        // not just pause it.
        press(notification.deleteIntent)
        run { !playing && LectureEvent.MEDIA_SERVICE_ON_STOP in events }
        // Cleared so the focus checks below match only events raised after this point.
        events.clear()
        details.togglePlayBtn!!.performClick()
        run { playing }

        // The listener is taken from the app's last focus request, so the changes below reach the
        // service as if the system sent them.
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.audioFocusRequest
        // A transient loss pauses, while the permanent loss two steps later stops, each confirmed
        // by its own event.
        focus.onAudioFocusChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        run { !playing && LectureEvent.MEDIA_SERVICE_ON_PAUSE in events }
        details.togglePlayBtn!!.performClick()
        run { playing }
        focus.onAudioFocusChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        run { !playing && LectureEvent.MEDIA_SERVICE_ON_STOP in events }

        details.togglePlayBtn!!.performClick()
        run { playing }
        // A seek from the bar; the test then waits for the completion event that playback reaching
        // the end raises.
        shadowOf(details.seekBar).onSeekBarChangeListener.onProgressChanged(details.seekBar, 995, true)
        run { LectureEvent.MEDIA_SERVICE_ON_COMPLETE in events }
    }

    @Test
    fun pausingStoresThePositionAndTheListenedTimeAndTheNextPlayResumesThere() {
        open("Questions and Answers", "Is music allowed?")
        val details = details()
        // This lecture's cover must be the default image, and at least a second must play so the
        // stored position is not zero.
        run { playing && playback.currentPosition >= 1_000 && cover(details) == "http://127.0.0.1:8089/files/images/default.png" }
        details.togglePlayBtn!!.performClick()
        run { !playing }
        // Pausing must already have written the position to the lecture's database row, without
        // leaving the screen.
        val stored = component.provideLecturesDao().lectureById("lecture07").resumePosition
        assertTrue(stored >= 1_000)
        // The newest analytics entry under the lecturer path belongs to this pause and names both
        // the lecture and the signed-in user.
        val analytics = read("lecturer/DTxuf1IzrHZR3LAmt3UQCiyyRdA2/analytics").children.last()
        assertEquals("lecture07", analytics.child("lectureId").value)
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, analytics.child("uid").value)

        leave(details)
        // Leaving details does not resume the main activity here, so Host.current is set back by
        // hand before tapping the list.
        Host.current = main
        tap("Is music allowed?")
        val again = details()
        run { playing }
        // Reopening the same lecture shows the resume button and starts at or after the stored
        // position.
        assertTrue(again.resumeButton!!.visibility == View.VISIBLE && playback.currentPosition >= stored)
        again.resumeButton!!.performClick()
        // Clicking resume must move playback to a position before the stored one.
        run { playback.currentPosition < stored }
    }

    @Test
    fun miniPlayerFollowsThePlayingLectureAndComesBackAfterARestart() {
        // The listen icon on the row starts playback without opening details, which leaves the
        // mini player on the main screen.
        val main = open("Weekly Lessons", "Lesson 2 - Paths", R.id.listenFileImage)
        // Timings read position/duration: for example, two seconds into the one-minute file gives
        // "00:02/01:00", which matches.
        run { playing && main.timingsTextView.text.matches(Regex("00:0[1-9]/01:00")) }
        assertEquals("Lesson 2 - Paths", main.labelTextView.text.toString())
        // The progress strip is scaled by progress, so a scaleX above zero shows it has advanced.
        assertTrue(main.swipeLayout.visibility == View.VISIBLE && main.progressPlaying.scaleX > 0)

        // The right side of the mini player toggles play and pause, and the left side opens
        // details.
        main.rightClickableView.performClick()
        run { !playing && main.playPauseButton.isActivated }
        main.rightClickableView.performClick()
        run { playing && !main.playPauseButton.isActivated }
        main.leftClickableView.performClick()
        run { Host.current is DetailsActivity }

        // Swiping the mini player open both stops playback and hides it.
        main.swipeLayout.open(false, true)
        run { !playing && main.swipeLayout.visibility == View.GONE }

        leave(main)
        // A restart begins with an empty session.
        component.provideUserSession().activeLectureItem = null
        // With the session emptied, the mini player can only return with the lecture's label if
        // the app restores it on its own.
        Host.launch()
        run { Host.current is MainActivity && (Host.current as MainActivity).swipeLayout.visibility == View.VISIBLE }
        assertEquals("Lesson 2 - Paths", (Host.current as MainActivity).labelTextView.text.toString())
    }

    @Test
    fun videoRowAsksAndPlaysTheVideoFromTheSavedPositionOrOpensDetailsForAudio() {
        val video = "http://127.0.0.1:8089/files/video/lesson-3.mp4"
        // Nothing here starts PlaybackService: the video screen's bind alone would not keep it.
        open("Weekly Lessons", "Lesson 3 - Video summary", bound = false)
        // The row asks whether to play video; the positive button chooses the video screen.
        ShadowDialog.getLatestDialog().let { it as android.app.AlertDialog }.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Only the player for the video source is checked; at least one second of it must have
        // played.
        run { Host.current is VideoActivity && player(video).isReallyPlaying && player(video).currentPositionRaw >= 1_000 }
        val videoActivity = Host.current!!
        leave(videoActivity)
        // Leaving the video screen must store its position on the lecture's row and add an
        // analytics entry for it.
        val stored = component.provideLecturesDao().lectureById("lecture03").resumePosition
        assertTrue(stored >= 1_000)
        assertEquals("lecture03", read("lecturer/DTxuf1IzrHZR3LAmt3UQCiyyRdA2/analytics").children.last().child("lectureId").value)
        // Destroyed so the video screen's player is let go before the row is tapped again.
        Instrumentation().callActivityOnDestroy(videoActivity)

        Host.current = main
        tap("Lesson 3 - Video summary")
        ShadowDialog.getLatestDialog().let { it as android.app.AlertDialog }.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // A new video activity must open and resume at or after the stored position.
        run { Host.current !== videoActivity && player(video).isReallyPlaying }
        assertTrue(player(video).currentPositionRaw >= stored)

        leave(Host.current!!)
        Host.current = main
        playback // Details binds PlaybackService, which the system then makes.
        tap("Lesson 3 - Video summary")
        // The negative button picks audio, which must open details and play there.
        ShadowDialog.getLatestDialog().let { it as android.app.AlertDialog }.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        run { Host.current is DetailsActivity && playing }
    }

    /** Runs the app; the test plays the system's part for services: it creates those the app starts and hands them their start commands. */
    private fun run(seconds: Long = 20, done: () -> Boolean) = Host.runUntil(seconds) {
        val system = shadowOf(app)
        // Robolectric lists each bind among the started services too; a bind is no start command.
        var newBinds = system.boundServiceConnections.size + system.unboundServiceConnections.size - binds
        binds += newBinds
        // Intents with an action are always delivered. For each new bind, one action-less intent
        // is dropped: with newBinds 1, the first such intent is skipped and the next is delivered.
        // The sequence ends when no started service is left.
        generateSequence { system.nextStartedService }.filter { it.action != null || newBinds-- <= 0 }
            .forEach { service(it.component!!.className).onStartCommand(it, 0, 1) }
        done()
    }

    /**
     * Running count of bound and unbound connections already accounted for, kept across run()
     * calls within a test.
     */
    private var binds = 0

    /** A notification button (or swipe): its broadcast reaches the service through MediaButtonReceiver; then the system's media session service, which Robolectric lacks, hands the key to the session. */
    private fun press(button: PendingIntent) {
        // The broadcast is sent first, and run gives the app one pass to handle it before the key
        // is dispatched.
        button.send()
        run { true }
        // Reflection reaches the service's private session, so the key goes to the same session
        // the notification was built from.
        val session = PlaybackService::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }.get(playback) as MediaSessionCompat
        MediaSession::class.java.getDeclaredMethod("dispatchMediaButton", RemoteUserInfo::class.java, Intent::class.java).apply { isAccessible = true }
            .invoke(session.mediaSession, RemoteUserInfo(app.packageName, 0, 0), shadowOf(button).savedIntent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun service(name: String) =
        services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>).create() }.get()

    /**
     * Set by open(); tests put it back into Host.current to return to the list after leaving
     * another screen.
     */
    private lateinit var main: MainActivity

    /** Starts the app and taps [view] of the lecture row [lecture] in [folder]. */
    private fun open(folder: String, lecture: String, view: Int = R.id.itemFileLayout, bound: Boolean = true): MainActivity {
        // The system creates a bound service before it connects the binding; Robolectric connects at once, so the service is made first.
        if (bound) playback
        Host.launch()
        // Rows load after launch, so the list must be filled before any tap.
        run { Host.current is MainActivity && Host.rows().isNotEmpty() }
        main = Host.current as MainActivity
        // The folder row must be tapped first; the lecture rows come from it.
        tap(folder, R.id.itemFolderLayout)
        tap(lecture, view)
        return main
    }

    private fun tap(name: String, view: Int = R.id.itemFileLayout) {
        // Matching is by prefix, and the first row whose text starts with the name wins.
        run { Host.rows().any { it.startsWith(name) } }
        val list = Host.current!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Relies on Host.rows() being in the same order as the list's laid-out children, so the
        // index picks the right child.
        list.getChildAt(Host.rows().indexOfFirst { it.startsWith(name) }).findViewById<View>(view).performClick()
    }

    /**
     * The newest player for the source wins after a replay; last throws when no player was ever
     * given that URL.
     */
    private fun player(url: String) = players.last { it.dataSource == DataSource.toDataSource(url) }

    private fun details(): DetailsActivity {
        run { Host.current is DetailsActivity }
        return Host.current as DetailsActivity
    }

    /** The system pauses and stops an activity that is left. */
    private fun leave(activity: Activity) = Instrumentation().run {
        // Pause then stop, as the system orders them; the activity is not destroyed here.
        callActivityOnPause(activity)
        callActivityOnStop(activity)
    }

    private fun read(path: String): DataSnapshot {
        val task = FirebaseDatabase.getInstance().getReference(path).get()
        // Waits on the read task itself; result!! then holds because only a finished task is read.
        Host.runUntil { task.isComplete }
        return task.result!!
    }

    /** The address Glide was asked to show in the cover. */
    private fun cover(details: DetailsActivity): Any? =
        details.ivCover!!.getTag(R.id.glide_custom_view_target_tag)?.let { request ->
            request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
        }

    @Test
    fun aDeniedAudioFocusIsAskedForAgainOnTheNextPlay() {
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        // Another app (a call, say) holds audio focus and keeps it.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        open("Questions and Answers", "Is music allowed?")
        val details = details()
        // The play event still arrives although focus was denied.
        run { LectureEvent.MEDIA_SERVICE_ON_PLAY in events }
        // Kept by identity so the test can tell when a new request has been made.
        val denied = audio.lastAudioFocusRequest
        details.togglePlayBtn!!.performClick()
        run { LectureEvent.MEDIA_SERVICE_ON_PAUSE in events }
        details.togglePlayBtn!!.performClick()
        // Resuming must ask for focus again rather than reuse the denied request.
        run { audio.lastAudioFocusRequest !== denied }
        // A second of main-looper time runs any posted playback work before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(playing)
    }

    @Test
    fun aLectureWhoseSourceCannotBeLoadedStopsAndTheScreenShowsIt() {
        // The lecture's stream cannot be opened.
        val files = System.getProperty("stubs.storage.url", "http://127.0.0.1:8089/files/")
        // The player throws IOException when given this source, as an unreachable stream would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(files + "audio/lesson-2.mp3"), IOException("unreachable"))
        open("Weekly Lessons", "Lesson 2 - Paths")
        val details = details()
        // The screen must show the stopped state through the activated toggle.
        run { LectureEvent.MEDIA_SERVICE_ON_STOP in events && details.togglePlayBtn!!.isActivated }
        assertFalse(playing)
    }

    @Test
    fun aMediaBrowserConnectsToThePlaybackServiceAndListsItsRoot() {
        val name = ComponentName(app, PlaybackService::class.java)
        // The system hands a binding the binder that the service's onBind gives for its intent.
        val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, playback.onBind(intent))
        var children: List<MediaBrowserCompat.MediaItem>? = null
        // lateinit lets the connection callback use the browser it is passed into.
        lateinit var browser: MediaBrowserCompat
        browser = MediaBrowserCompat(app, name, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                // Subscribing only after connecting; root is read from the connected browser.
                browser.subscribe(browser.root, object : MediaBrowserCompat.SubscriptionCallback() {
                    override fun onChildrenLoaded(parentId: String, list: List<MediaBrowserCompat.MediaItem>) {
                        children = list
                    }
                })
            }
        }, null)
        browser.connect()
        // Children arrive asynchronously, so the test waits for the subscription callback.
        run { children != null }
        assertEquals("media_root_id", browser.root)
        // The root lists no items.
        assertEquals(emptyList<MediaBrowserCompat.MediaItem>(), children)
        browser.disconnect()
    }

    @Test
    fun watchingAVideoWhileAudioPlaysKeepsEachLecturesOwnPosition() {
        val video = "http://127.0.0.1:8089/files/video/lesson-3.mp4"
        open("Weekly Lessons", "Lesson 1 - Beginnings")
        val details = details()
        run { playing }
        // Half of one minute sets the audio to at least 30_000 ms before the video is opened.
        shadowOf(details.seekBar).onSeekBarChangeListener.onProgressChanged(details.seekBar, details.seekBar!!.max / 2, true)
        run { playback.currentPosition >= 30_000 }
        leave(details)
        Host.current = main
        tap("Lesson 3 - Video summary")
        ShadowDialog.getLatestDialog().let { it as android.app.AlertDialog }.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        run { Host.current is VideoActivity && player(video).isReallyPlaying }
        // The video starts from its own early position, not from the audio's 30 seconds.
        assertTrue(player(video).currentPositionRaw < 15_000)
        // Leaving for the video kept the audio lecture's position on its own row.
        assertTrue(component.provideLecturesDao().lectureById("lecture01").resumePosition >= 30_000)
    }

    @Test
    fun aSecondPauseWithNoPlayBetweenRecordsNoMoreListeningTime() {
        val video = "http://127.0.0.1:8089/files/video/lesson-3.mp4"
        // The video is two seconds long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(if (it == DataSource.toDataSource(video)) 2_000 else 60_000, 0) }
        open("Weekly Lessons", "Lesson 3 - Video summary", bound = false)
        ShadowDialog.getLatestDialog().let { it as android.app.AlertDialog }.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        run { Host.current is VideoActivity && player(video).state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED }
        val videoActivity = Host.current!!
        // Entry count after the video completed; leaving afterwards must not add to it.
        val watched = times("lecture03")
        leave(videoActivity)
        assertEquals(watched, times("lecture03"))
        Instrumentation().callActivityOnDestroy(videoActivity)

        Host.current = main
        playback // Details binds PlaybackService, which the system then makes.
        tap("Lesson 1 - Beginnings")
        val details = details()
        run { playing }
        // Cleared so the count at the end sees only the pauses below.
        events.clear()
        details.togglePlayBtn!!.performClick()
        run { !playing && LectureEvent.MEDIA_SERVICE_ON_PAUSE in events }
        // One pause after playing makes exactly one entry for the lecture.
        assertEquals(1, times("lecture01"))
        // A call takes audio focus while the lecture is paused.
        shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.audioFocusRequest.onAudioFocusChangeListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        // A second pause event comes from the focus loss, yet the entry count must stay at one.
        run { events.count { it == LectureEvent.MEDIA_SERVICE_ON_PAUSE } == 2 }
        assertEquals(1, times("lecture01"))
    }

    /** How many listening times were recorded for the lecture [id]. */
    private fun times(id: String) =
        read("lecturer/DTxuf1IzrHZR3LAmt3UQCiyyRdA2/analytics").children.count { it.child("lectureId").value == id }
}
