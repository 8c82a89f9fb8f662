package cloud.fensalin.ygi.lecturer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView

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
        Host.runUntil { Host.rows().isNotEmpty() }
        val main = Host.current as MainActivity
        println("Title: " + main.findViewById<TextView>(R.id.tvTitle).text)
        Host.rows().forEach { println("  " + it) }
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }
}
