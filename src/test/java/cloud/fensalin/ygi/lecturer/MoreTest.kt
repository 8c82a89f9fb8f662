/*
 * Robolectric tests of the More tab: the version text, the intents for about, share and contact,
 * the terms page, the news switch and its topic, logout, and incoming messages. Each test gets a
 * new instance whose init installs KeyStoreHost, so an "AndroidKeyStore" provider exists before
 * the app runs. The @After step signs the user out so the next test starts signed out. openMore
 * launches through Host and waits for the tab. Started activities are read from the shadow
 * application's queue. Topics are read by reflection from FirebaseMessaging, and messages are
 * delivered by starting MessageService with a messaging intent.
 */
package cloud.fensalin.ygi.lecturer

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Switch
import android.widget.TextView

import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.service.message.MessageService
import cloud.fensalin.ygi.lecturer.view.loginSms.LoginSmsActivity
import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import cloud.fensalin.ygi.lecturer.view.web.WebViewActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreTest {
    /**
     * The cast gives the tests appComponent, through which they seed and check the app's stored
     * data.
     */
    private val app = RuntimeEnvironment.getApplication() as LecturerApplication
    private val about = "https://web.lecture-app.example/static/about.html"

    init {
        KeyStoreHost.install()
    }

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("u${System.nanoTime()}@example.org", "secret1")
        // createUserWithEmailAndPassword isn't awaited, so this waits for the signed-in user.
        Host.runUntil { FirebaseAuth.getInstance().currentUser != null }
    }

    /** Launches the app and, once Main shows its last tab, opens the More tab. */
    private fun openMore() {
        Host.launch()
        // It waits for the content fragment's view, since the tab bar can be clicked only once
        // Main shows it.
        Host.runUntil { (Host.current as? MainActivity)?.supportFragmentManager?.findFragmentById(R.id.contentContainer)?.view != null }
        click(R.id.tab_more)
        Host.runUntil { Host.current!!.findViewById<View>(R.id.notificationsSwitch) != null }
    }

    private fun click(id: Int) = Host.current!!.findViewById<View>(id).performClick()

    /**
     * Each call takes one intent off the queue, so repeated calls see later intents.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * It fails unless the next intent is a chooser, then returns the intent the chooser wraps.
     */
    private fun chosen() = next()!!.also { assertEquals(Intent.ACTION_CHOOSER, it.action) }
        .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    private fun switch() = Host.current!!.findViewById<Switch>(R.id.notificationsSwitch)

    @Suppress("UNCHECKED_CAST")
    private fun topics() = FirebaseMessaging::class.java.getDeclaredField("topics")
        .apply { isAccessible = true }.get(FirebaseMessaging.getInstance()) as Set<String>

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Delivers a message as the messaging stand-in does, by starting the service with an intent. */
    private fun deliver(from: String) = Robolectric.buildService(MessageService::class.java,
        Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", from).putExtra("id", "folder02")
            .putExtra("notification.title", "New upload").putExtra("notification.body", "Holiday talks"))
        .create().startCommand(0, 1).destroy()

    @Test
    fun moreTabOpensAboutShareAndContactAndShowsTheVersion() {
        openMore()
        assertEquals("2.0.2, #87", Host.current!!.findViewById<TextView>(R.id.versionTxt).text)
        click(R.id.aboutLayout)
        // No activity resolves the VIEW intent yet, so the tap starts nothing. Once resolve info
        // is added, the same tap starts it.
        assertNull("no browser, nothing opens", next())
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(about)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        click(R.id.aboutLayout)
        next()!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(about, it.dataString) }
        click(R.id.shareLayout)
        chosen().let { assertEquals(Intent.ACTION_SEND, it.action); assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.contains("app.html")) }
        click(R.id.contactLayout)
        // The SENDTO intent's data is a mail address, and schemeSpecificPart is the part after the
        // scheme.
        chosen().let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("info@lecture-app.example", it.data!!.schemeSpecificPart) }
    }

    @Test
    fun termsOpenTheirPageUnderItsTitleAndBackClosesIt() {
        openMore()
        click(R.id.termsLayout)
        Host.runUntil { Host.current is WebViewActivity }
        val web = Host.current as WebViewActivity
        assertEquals("Terms and Conditions", web.title)
        // The page's WebView is the first child of the content view.
        val page = web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://web.lecture-app.example/static/terms_and_conditions.html", shadowOf(page).lastLoadedUrl)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun notificationsSwitchSubscribesToNewsAndKeepsItsState() {
        openMore()
        assertTrue(switch().isChecked && Constants.NOTIFICATION_NEWS_TOPIC in topics())
        switch().performClick()
        assertFalse(Constants.NOTIFICATION_NEWS_TOPIC in topics())
        // openMore launches Main again, so the switch and the topic here show state that
        // persisted, not the old views.
        openMore()
        assertFalse(switch().isChecked || Constants.NOTIFICATION_NEWS_TOPIC in topics())
        switch().performClick()
        assertTrue(switch().isChecked && Constants.NOTIFICATION_NEWS_TOPIC in topics())
    }

    @Test
    fun logoutSignsOutClearsCredentialsDownloadsAndLastLectureAndOpensPhoneLogin() {
        signIn()
        val lecture = LectureItem("lecture01", "", "Lesson 1", "folder01", FileType.AUDIO_FILE, null, link = "x.mp3")
        // Data is seeded in each store that logout should clear: the credentials, the phone, a
        // download and the last played lecture.
        app.appComponent.provideAuthRepository().run { saveCredentialsLocal("a@example.org", "secret1"); setLocalPhone("+15550100") }
        app.appComponent.provideDownloadsSession().add(lecture)
        app.appComponent.provideUserSession().saveLastPlayedLecture(lecture)
        openMore()
        click(R.id.logoutLayout)
        Host.runUntil { Host.current is LoginSmsActivity }
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The elvis operator gives null only when both the email and the phone are gone.
        app.appComponent.provideAuthRepository().run { assertNull(getEmailLocal() ?: getLocalPhone()) }
        assertTrue(app.appComponent.provideDownloadsSession().list().isEmpty())
        assertNull(app.appComponent.provideUserSession().getSavedLecture())
    }

    @Test
    fun newsMessagePostsANotificationWhoseTapShowsItsFolderOnTheLecturesTab() {
        signIn()
        openMore()
        deliver(Constants.NOTIFICATION_NEWS_TOPIC)
        // single() also proves exactly one notification was posted.
        val posted = notifications().single()
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.channelId)
        assertEquals("New upload", posted.extras.getString(Notification.EXTRA_TITLE))
        // runUntil starts the activity the PendingIntent asks for, as it does for every started
        // activity.
        posted.contentIntent.send()
        Host.runUntil { Host.current is MainActivity && Host.rows().any { it.startsWith("Spring Festival") } }
        assertEquals("Lectures", Host.current!!.findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun messageFromAnotherSenderPostsNothing() {
        // No sign-in or tab is needed: a sender other than the news topic posts nothing at all.
        deliver("someone-else")
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun notificationsSwitchFlippedOffAndOnAgainSubscribesAgain() {
        openMore()
        switch().performClick()
        // Turning the switch off and on again leaves it checked and subscribed once more.
        switch().performClick()
        assertTrue(switch().isChecked && Constants.NOTIFICATION_NEWS_TOPIC in topics())
    }
}
