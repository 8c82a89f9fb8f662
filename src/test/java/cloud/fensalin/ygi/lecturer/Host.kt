package cloud.fensalin.ygi.lecturer

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import stubs.search.SearchServer

import java.net.BindException
import java.time.Duration

/**
 * Does the host's part for the app under Robolectric: starts the search server stand-in, launches
 * the manifest's launcher activity, runs the main looper (and lets background work finish) and
 * starts each activity the app asks for, as the system would.
 */
object Host {
    /** The activity the app started last. */
    var current: Activity? = null

    /** The controller of [current], to pause and resume it as the system would. */
    var controller: ActivityController<out Activity>? = null

    fun launch(): Activity {
        current = null
        // Each Robolectric sandbox loads the stand-in anew: a BindException means an earlier one serves.
        try { SearchServer.start() } catch (e: BindException) { }
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val app = RuntimeEnvironment.getApplication()
        // A singleTop activity on top is paused, gets the intent through onNewIntent and resumes.
        if (current?.javaClass == type && current?.isFinishing == false && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK == 0 &&
            app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            controller!!.pause().newIntent(intent).resume()
            return current!!
        }
        controller = Robolectric.buildActivity(type, intent).setup()
        return controller!!.get().also { current = it }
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

    /** The texts of each row of the list the current activity shows. */
    fun rows(): List<String> {
        val list = current?.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
