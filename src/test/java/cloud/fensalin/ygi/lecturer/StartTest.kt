package cloud.fensalin.ygi.lecturer

import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import cloud.fensalin.ygi.lecturer.view.splash.SplashActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensMainListingTheTopFolders() {
        assertTrue(Host.launch() is SplashActivity)
        Host.runUntil { Host.current is MainActivity && Host.rows().isNotEmpty() }
        assertEquals(listOf("Holidays | 2", "Questions and Answers | 2", "Weekly Lessons | 3"), Host.rows())
    }
}
