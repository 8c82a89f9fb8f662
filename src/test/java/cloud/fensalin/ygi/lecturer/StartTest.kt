/*
 * Robolectric tests of start-up from the splash screen to the main screen. The first launches
 * through Host and waits for the folder rows. The second builds the splash from the package's
 * launch intent, steps it through its lifecycle, rotates it once loading ends and records every
 * activity started.
 */
package cloud.fensalin.ygi.lecturer

import android.os.Looper
import android.view.View

import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import cloud.fensalin.ygi.lecturer.view.splash.SplashActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.search.SearchServer

import java.net.BindException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensMainListingTheTopFolders() {
        assertTrue(Host.launch() is SplashActivity)
        Host.runUntil { Host.current is MainActivity && Host.rows().isNotEmpty() }
        assertEquals(listOf("Holidays | 2", "Questions and Answers | 2", "Weekly Lessons | 3"), Host.rows())
    }

    /**
     * The splash shows its progress while the image loads; rotated during the 3 s hand-off that
     * follows, it opens the main screen once, from the new splash.
     */
    @Test
    fun splashShowsProgressWhileLoadingAndOpensMainOnceWhenRotatedDuringTheHandOff() {
        // A BindException is ignored so the test goes on when the port is already bound, as after
        // an earlier start.
        try { SearchServer.start() } catch (e: BindException) { }
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).create()
        val loading = { splash.get().findViewById<View>(R.id.loadingLayout).visibility }
        assertEquals(View.VISIBLE, loading())
        splash.start().postCreate(null).resume().visible()
        Host.runUntil { loading() == View.GONE }
        // Recreating the activity imitates the rotation, so both the old and the new splash exist
        // during the hand-off.
        splash.recreate()
        val started = mutableListOf<String?>()
        val end = System.currentTimeMillis() + 10_000
        // Polls for 10 s of wall time, well past the 3 s hand-off, advancing the main looper 50 ms
        // per pass and recording each started activity's class.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(app).nextStartedActivity?.let { started += it.component?.className }
            Thread.sleep(20)
        }
        assertEquals(listOf(MainActivity::class.java.name), started)
    }
}
