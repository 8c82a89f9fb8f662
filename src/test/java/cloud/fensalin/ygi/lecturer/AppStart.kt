package cloud.fensalin.ygi.lecturer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cloud.fensalin.ygi.lecturer.view.main.MainActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import java.io.File

/**
 * The start (`mvn -B test -Dtest=AppStart`): launches the app as Robolectric hosts it, waits for
 * the main screen, prints its title and the rows of the Lectures tab and writes a screenshot to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        Host.launch()
        Host.runUntil { rows(Host.current).isNotEmpty() }
        val main = Host.current as MainActivity
        println("Title: " + main.findViewById<TextView>(R.id.tvTitle).text)
        rows(main).forEach { println("  " + it) }
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }

    companion object {
        /** The texts of each row of the visible list of [activity], when it is the main screen. */
        fun rows(activity: Any?): List<String> {
            if (activity !is MainActivity) return emptyList()
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
            return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }
        }

        private fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
