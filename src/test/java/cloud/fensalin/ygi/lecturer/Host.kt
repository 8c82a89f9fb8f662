package cloud.fensalin.ygi.lecturer

import android.app.Activity
import android.content.Intent
import android.os.Looper

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.search.SearchServer

import java.time.Duration

/**
 * Does the host's part for the app under Robolectric: starts the search server stand-in, launches
 * the manifest's launcher activity, runs the main looper (and lets background work finish) and
 * starts each activity the app asks for, as the system would.
 */
object Host {
    /** The activity the app started last. */
    var current: Activity? = null

    fun launch(): Activity {
        SearchServer.start()
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { current = it }
    }

    /** Runs the app until [done] holds, failing after [seconds]. */
    fun runUntil(seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (!done()) {
            check(System.currentTimeMillis() < end) { "the app did not get there in $seconds s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            app.nextStartedActivity?.let { if (it.component != null) start(it) }
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
