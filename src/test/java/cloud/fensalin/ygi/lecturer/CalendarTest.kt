/*
 * Robolectric tests that drive the Calendar tab of MainActivity through the shared Host helper,
 * checking day marks, week or month mode, the signed-out register prompt, a day's lecture list and
 * playback status. Each test starts signed in as a new random account, and openCalendar then
 * launches the app, waits for the Lectures list, switches tabs and waits for the calendar. Day
 * cells are found by walking the view tree and reading the calendar library's private fields by
 * reflection, so each check first pages to December 2026. Waits go through Host.runUntil, while
 * single clicks idle the main looper.
 */
package cloud.fensalin.ygi.lecturer

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cloud.fensalin.ygi.lecturer.model.vo.LectureStatus
import cloud.fensalin.ygi.lecturer.service.download.DownloadService
import cloud.fensalin.ygi.lecturer.service.media.PlaybackService
import cloud.fensalin.ygi.lecturer.view.calendar.CalendarFragment
import cloud.fensalin.ygi.lecturer.view.calendar.ui.CalendarDayDrawable
import cloud.fensalin.ygi.lecturer.view.details.DetailsActivity
import cloud.fensalin.ygi.lecturer.view.loginSms.LoginSmsActivity
import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import cloud.fensalin.ygi.lecturer.view.video.VideoActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, because Host.current changes as activities start and
     * finish; each read returns whatever activity is current at that moment.
     */
    private val main get() = Host.current as MainActivity
    private val title get() = main.findViewById<TextView>(R.id.tvTitle).text.toString()
    private val calendar get() = main.findViewById<MaterialCalendarView>(R.id.calendarView)
    private val readButton get() = main.findViewById<Button>(R.id.readButton)

    @Before
    fun signIn() {
        // A fresh app process, as each test stands for, has a fresh event bus and the device's id.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device01")
        // Drops any user left from a previous test, so the account created next becomes the
        // current user.
        FirebaseAuth.getInstance().signOut()
        // Firebase signs the new user in once creation succeeds, and the random address keeps each
        // run from colliding with an existing account.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("${UUID.randomUUID()}@example.org", "secret1")
        // Runs the callbacks that the sign-in queued on the main thread before the test body
        // starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app and opens the Calendar tab; shown once the presenter has set the mode. */
    private fun openCalendar(shown: () -> Boolean = { calendar?.visibility == View.VISIBLE }) {
        Host.launch()
        // Waits for the Lectures list to fill, a sign that MainActivity and its first tab have
        // loaded, before touching the tab bar.
        Host.runUntil { Host.current is MainActivity && Host.rows().isNotEmpty() }
        main.findViewById<View>(R.id.tab_calendar).performClick()
        // The default condition waits for a visible calendar; callers whose calendar never
        // appears, such as the signed-out case, pass their own.
        Host.runUntil(done = shown)
    }

    /** Pages the calendar to the seed's month, December 2026, as a user would. */
    private fun toSeedMonth() {
        // Setting currentDate moves the calendar to the page holding that day.
        calendar.currentDate = dec(1)
        // dayView searches only the views on screen, so a cell for 14 December exists only once
        // the new page has been built.
        Host.runUntil { dayView(dec(14)) != null }
    }

    /**
     * Month 11 is December here, counted from zero: dec(17) opens a day titled 12-17-2026.
     */
    private fun dec(day: Int) = CalendarDay.from(2026, 11, day)

    /**
     * Depth-first list of the view and all its descendants, root first; a group with two leaf
     * children gives [group, child0, child1].
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, so the name
     * must be declared there or NoSuchFieldException is thrown.
     */
    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /**
     * Returns null when the day is not on the page shown, for example any December day before
     * toSeedMonth.
     */
    private fun dayView(day: CalendarDay) =
        views(calendar).firstOrNull { it.javaClass.simpleName == "DayView" && field(it, "date") == day }

    /** The mark the calendar draws on [day], null when it has none. */
    private fun mark(day: CalendarDay) = field(dayView(day)!!, "customBackground") as CalendarDayDrawable?

    private fun openDay(day: Int) {
        // The !! stops the test at once if the day is not on screen.
        click(dayView(dec(day))!!)
        // Elvis binds tighter than >, so a list not yet in the layout counts as 0 rows and the
        // wait goes on.
        Host.runUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 }
    }

    private fun back() {
        main.onBackPressed()
        // Waits for the Calendar fragment in the content container and a visible calendar, the
        // state openCalendar leaves behind.
        Host.runUntil { main.supportFragmentManager.findFragmentById(R.id.contentContainer) is CalendarFragment && calendar?.visibility == View.VISIBLE }
    }

    /**
     * Searches only the children the RecyclerView has laid out; first throws
     * NoSuchElementException when no row carries the name.
     */
    private fun row(name: String): View = main.findViewById<RecyclerView>(R.id.recyclerView).let { l ->
        (0 until l.childCount).map { l.getChildAt(it) }.first { it.findViewById<TextView>(R.id.nameFileTextView).text == name }
    }

    private fun click(view: View) {
        view.performClick()
        // Idling the main looper runs what the click posted, such as fragment changes or dialogs,
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the colour int of the row's status background, compared against LectureStatus
     * colours; the cast throws if the background is not a plain ColorDrawable.
     */
    private fun status(name: String) = (row(name).findViewById<View>(R.id.statusView).background as ColorDrawable).color

    @Test
    fun calendarShowsMonthWithDaysMarkedByStatusAndTodayRinged() {
        openCalendar()
        // With the settings left as found, the calendar shows whole months.
        assertEquals(CalendarMode.MONTHS, field(calendar, "calendarMode"))
        // Today's cell carries a mark with isToday before any paging, so the calendar opens on the
        // current month.
        assertTrue(mark(CalendarDay.today())!!.isToday)
        toSeedMonth()
        // Five marks for 14 to 18 December in day order: the 15th has no mark and the rest are
        // unlistened.
        assertEquals(listOf(LectureStatus.UNLISTENED, null, LectureStatus.UNLISTENED, LectureStatus.UNLISTENED, LectureStatus.UNLISTENED),
                (14..18).map { mark(dec(it))?.lectureStatus })
    }

    @Test
    fun calendarShowsWeekWhenTheSettingsSaySo() {
        val mode = FirebaseDatabase.getInstance().getReference("lecturer/DTxuf1IzrHZR3LAmt3UQCiyyRdA2/settings/calendarMode")
        // Written before openCalendar so the presenter reads the week setting when the tab loads.
        mode.setValue("weekly")
        try {
            openCalendar()
            assertEquals(CalendarMode.WEEKS, field(calendar, "calendarMode"))
        } finally {
            // Runs even if the assertion fails, so the week setting does not carry over into other
            // tests.
            mode.setValue("daily")
        }
    }

    @Test
    fun calendarSignedOutOffersRegister() {
        FirebaseAuth.getInstance().signOut()
        // Signed out, the calendar stays hidden, so the wait is for the unauthorized view instead.
        openCalendar { main.findViewById<View>(R.id.unauthorizedView)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.btnRegister).performClick()
        Host.runUntil { Host.current is LoginSmsActivity }
    }

    @Test
    fun dayOpensItsListWhoseRowsPlayOpenFavouriteAndDownload() {
        openCalendar()
        toSeedMonth()
        openDay(17)
        // The title shows the chosen day as month-day-year.
        assertEquals("12-17-2026", title)
        assertEquals(listOf("Daily talk - Thursday", "Thursday video"), Host.rows())

        click(row("Daily talk - Thursday"))
        // nextStartedActivity removes the intent it returns, so the next call sees only what the
        // following click started.
        assertEquals(DetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        click(row("Thursday video"))
        // A video row first asks for confirmation; only the positive button starts the video
        // screen.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(VideoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        click(row("Daily talk - Thursday").findViewById(R.id.favoritesFileImage))
        // Looks the row up again on every check, so a row rebound after the favourite change is
        // still found.
        Host.runUntil { row("Daily talk - Thursday").findViewById<View>(R.id.favoritesFileImage).isActivated }

        click(row("Daily talk - Thursday").findViewById(R.id.downloadFileImage))
        val download = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, download.component!!.className)
        // The download service gets the lecture's id as an extra; cal03 is the Thursday talk's id
        // in the test data.
        assertEquals("cal03", download.getStringExtra(DownloadService.LECTURE_ID))

        back()
        assertEquals("Calendar", title)
    }

    @Test
    fun readAllAndUnreadAllSetEveryRowAndFlipTheButton() {
        openCalendar()
        toSeedMonth()
        openDay(18)
        // On a day whose rows are all unlistened, the button offers to mark all as listened.
        assertEquals("Mark all as listened", readButton.text)
        click(readButton)
        Host.runUntil { readButton.text == "Mark all as unlistened" }
        // After the label flips, each row takes the listened colour.
        assertEquals(LectureStatus.LISTENED.color, status("Daily talk - Friday"))
        click(readButton)
        Host.runUntil { readButton.text == "Mark all as listened" }
        // A second click reverses both the label and the row colour.
        assertEquals(LectureStatus.UNLISTENED.color, status("Daily talk - Friday"))
    }

    @Test
    fun playingMarksInProgressThenListenedAndClearStatsResets() {
        // A real PlaybackService built by Robolectric, so playback runs inside this test.
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        // Makes binding to PlaybackService with this intent connect to the service above through
        // its own binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, PlaybackService::class.java),
                ComponentName(app, PlaybackService::class.java), service.onBind(null))
        // Tells the shadow media player that this URL lasts 8000 ms and prepares with no delay; it
        // is the file the Wednesday talk plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8089/files/calendar/2026-12-16.mp3"),
                ShadowMediaPlayer.MediaInfo(8000, 0))
        val name = "Daily talk - Wednesday"
        openCalendar()
        toSeedMonth()
        openDay(16)
        click(row(name).findViewById(R.id.listenFileImage))
        // The player's label shows the lecture's name once playback has begun.
        Host.runUntil { main.findViewById<TextView>(R.id.labelTextView).text == name }
        back()
        // Each return to the calendar pages to December again before reading marks, since dayView
        // sees only the shown page.
        toSeedMonth()
        // Starting a lecture marks its day as in progress.
        assertEquals(LectureStatus.INPROGRESS, mark(dec(16))!!.lectureStatus)

        // Waits on the play/pause button's activated state before expecting the talk to count as
        // listened.
        Host.runUntil { main.findViewById<View>(R.id.playPauseButton).isActivated }
        openDay(16)
        assertEquals(LectureStatus.LISTENED.color, status(name))
        back()
        toSeedMonth()
        assertEquals(LectureStatus.LISTENED, mark(dec(16))!!.lectureStatus)

        // clickMenuItem fires the options menu item as if the user had chosen it.
        shadowOf(main).clickMenuItem(R.id.clearStatsOptionsMenu)
        openDay(16)
        // After clearing, the row shows NONE while the day's mark below shows UNLISTENED, so list
        // and calendar report a talk without stats differently.
        assertEquals(LectureStatus.NONE.color, status(name))
        back()
        toSeedMonth()
        assertEquals(LectureStatus.UNLISTENED, mark(dec(16))!!.lectureStatus)
        // The recently played list is cleared too, so the next play cannot write it back.
        assertEquals(emptyList<String>(), (app as LecturerApplication).appComponent.provideLecturesStats().recent())
    }
}
