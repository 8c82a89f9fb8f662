/*
 * Robolectric tests that drive the app's lecture downloads from the folder list, the details
 * screen, the Downloads page of the favorites tab, the clear-stats menu and a restarted service.
 * Each test first calls openWeeklyLessons, which signs a new account in and uses Host to launch
 * and step into the folder. finishDownload then does the platform's part for the request the app
 * made. It starts the DownloadService the app asked for, and it marks the last DownloadManager
 * request with a status. It also writes the destination file and broadcasts the completion. It
 * stores the service it built in the service field, so a test can read that field only after a
 * finishDownload call.
 */
package cloud.fensalin.ygi.lecturer

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cloud.fensalin.ygi.lecturer.service.download.DownloadService
import cloud.fensalin.ygi.lecturer.service.media.PlaybackService
import cloud.fensalin.ygi.lecturer.view.details.DetailsActivity
import cloud.fensalin.ygi.lecturer.view.favorites.FavoritesRootFragment
import cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads.DownloadsFragment
import cloud.fensalin.ygi.lecturer.view.main.MainActivity

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout

import com.google.firebase.auth.FirebaseAuth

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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

import java.io.File

/**
 * Each test gets a new application from Robolectric, so its started services, requests and toasts
 * start empty.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The DownloadService that [finishDownload] started last. */
    private lateinit var service: DownloadService

    /** Signs a new account in, starts the app and opens Weekly Lessons. */
    private fun openWeeklyLessons(): MainActivity {
        // nanoTime makes each address new, so every call creates its own account. The returned
        // task isn't awaited here; the wait on the next lines covers it.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("u${System.nanoTime()}@mail.org", "secret1")
        Host.launch()
        // row() uses first, which throws NoSuchElementException when the row isn't shown, so the
        // folder row must be laid out before the click.
        Host.runUntil { Host.current is MainActivity && Host.rows().isNotEmpty() }
        click(Host.current!!.window.decorView, "Weekly Lessons", R.id.itemFolderLayout)
        // Host.rows joins each row's visible texts with " | ", so startsWith matches the row whose
        // first text begins with "Lesson 1".
        Host.runUntil { Host.rows().any { it.startsWith("Lesson 1") } }
        return Host.current as MainActivity
    }

    /** Clicks the view [id] in the list row of [root] that shows [name]. */
    private fun click(root: View, name: String, id: Int) = row(root, name).findViewById<View>(id).performClick()

    /**
     * It looks only at the RecyclerView's attached children, not every adapter item. contains is a
     * match on a whole text, not a substring, and first throws when no row matches.
     */
    private fun row(root: View, name: String): View {
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(name) }
    }

    /**
     * Unlike Host.texts, it keeps hidden views and blank texts. Children are collected depth-first
     * in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Plays the system's part: starts the DownloadService the app asked for, then finishes its
     * download (the status, the file written, the completion broadcast). Returns the file.
     */
    private fun finishDownload(status: Int = DownloadManager.STATUS_SUCCESSFUL): File {
        // The loop takes started-service intents and skips any for other services. If the queue
        // empties, nextStartedService gives null, the sequence ends and first throws.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == DownloadService::class.java.name }
        // Kept in service for tests that check whether the service stopped itself after this
        // download.
        service = Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1).get()
        val manager = shadowOf(service.getSystemService(DownloadManager::class.java))
        // The code takes shadow request ids to count from 0 in enqueue order, so the last request
        // is requestCount - 1. For example, the second download of a test is id 1.
        val id = manager.requestCount - 1L
        val request = shadowOf(manager.getRequest(id))
        request.status = status
        // The folder may not exist yet, so mkdirs runs before the file is written at the path the
        // app asked for.
        val file = File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeText("lecture") }
        // The extra id lets the app's receiver match the broadcast to its own request.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // With a condition that already holds, runUntil skips its loop and only idles the main
        // looper once. That runs the receiver and the UI updates it posts.
        Host.runUntil { true }
        return file
    }

    /** Taps the row's download icon and finishes the download: the lecture's file. */
    private fun downloadFromRow(root: View, name: String): File {
        click(root, name, R.id.downloadFileImage)
        return finishDownload()
    }

    @Test
    fun rowIconDownloadsOnceAndHidesTheIcon() {
        val root = openWeeklyLessons().window.decorView
        // After the tap the row shows its progress while no download has finished yet.
        click(root, "Lesson 1 - Beginnings", R.id.downloadFileImage)
        Host.runUntil { true }
        assertEquals(View.VISIBLE, row(root, "Lesson 1 - Beginnings").findViewById<View>(R.id.progress).visibility)
        val file = finishDownload()
        // The file lands in the app's downloads folder under the lecture's id, "lecture01.mp3".
        assertEquals(File(Constants.getDownloadsFolder(app).path!!, "lecture01.mp3"), file)
        assertEquals(View.INVISIBLE, row(root, "Lesson 1 - Beginnings").findViewById<View>(R.id.downloadFileImage).visibility)
        assertEquals(View.GONE, row(root, "Lesson 1 - Beginnings").findViewById<View>(R.id.progress).visibility)

        // A second tap on a downloaded lecture only shows a toast. assertNull proves no new
        // service was started, because finishDownload already took the earlier intent.
        click(root, "Lesson 1 - Beginnings", R.id.downloadFileImage)
        Host.runUntil { true }
        assertEquals("You already downloaded it", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedService)
        // Another lecture still downloads after the first is done.
        downloadFromRow(root, "Lesson 2 - Paths")
        assertEquals(View.INVISIBLE, row(root, "Lesson 2 - Paths").findViewById<View>(R.id.downloadFileImage).visibility)
    }

    @Test
    fun aFailedDownloadIsReported() {
        click(openWeeklyLessons().window.decorView, "Lesson 1 - Beginnings", R.id.downloadFileImage)
        finishDownload(DownloadManager.STATUS_FAILED)
        // The toast carries the status passed in, and STATUS_FAILED is 16.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't download the file, status: 16"))
        // Nothing is left pending, so the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun detailsAsksForStorageThenDownloadsAndRemoves() {
        // Tapping the row's body, not its icon, opens DetailsActivity.
        click(openWeeklyLessons().window.decorView, "Lesson 2 - Paths", R.id.itemFileLayout)
        Host.runUntil { Host.current is DetailsActivity }
        val details = Host.current as DetailsActivity
        val button = details.findViewById<Button>(R.id.downloadsButton)
        assertEquals("DOWNLOAD", button.text)
        button.performClick()
        val asked = shadowOf(details).lastRequestedPermission
        assertEquals(1000, asked.requestCode)
        // It answers with the same request code the activity asked with. -1 is PERMISSION_DENIED
        // for each requested permission.
        details.onRequestPermissionsResult(1000, asked.requestedPermissions, intArrayOf(-1, -1))
        Host.runUntil { texts(details.window.decorView).contains("Storage permission isn't granted") }
        assertTrue(texts(details.window.decorView).contains("SETTINGS"))

        // The shadow grants the permissions first, so any recheck by the activity passes. The
        // result of 0 (PERMISSION_GRANTED) then starts the download at once.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        details.onRequestPermissionsResult(1000, asked.requestedPermissions, intArrayOf(0, 0))
        assertEquals("DOWNLOADING...", button.text)
        val file = finishDownload()
        assertTrue(file.exists())
        // The button follows the download's state: DOWNLOAD, then DOWNLOADING..., then REMOVE, and
        // back to DOWNLOAD once the file is deleted.
        assertEquals("REMOVE", button.text)
        button.performClick()
        Host.runUntil { true }
        assertFalse(file.exists())
        assertEquals("DOWNLOAD", button.text)
    }

    @Test
    fun downloadsPageListsPlaysTheLocalFileDeletesAndLeaves() {
        val main = openWeeklyLessons()
        val root = main.window.decorView
        // The lecture is favorited first, so its row on the Downloads page shows an activated
        // favorites icon.
        click(root, "Lesson 1 - Beginnings", R.id.favoritesFileImage)
        val file = downloadFromRow(root, "Lesson 1 - Beginnings")
        main.onBackPressed()
        Host.runUntil { Host.rows().any { it.startsWith("Weekly Lessons") } }
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_favorites
        Host.runUntil { main.supportFragmentManager.fragments.any { it is FavoritesRootFragment } }
        val favourites = main.supportFragmentManager.fragments.filterIsInstance<FavoritesRootFragment>().first()
        (favourites.requireView().findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val page = favourites.childFragmentManager.fragments.filterIsInstance<DownloadsFragment>().first().requireView()
        // Exactly one row, as only one lecture was downloaded.
        Host.runUntil { page.findViewById<RecyclerView>(R.id.recyclerView).childCount == 1 }
        val row = row(page, "Lesson 1 - Beginnings")
        assertTrue(row.findViewById<View>(R.id.favoritesImage).isActivated)

        val players = ArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val local = DataSource.toDataSource(Uri.fromFile(file).toString())
        // The shadow player needs media info for a data source. This gives the downloaded file's
        // URI a duration of 60000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(local, ShadowMediaPlayer.MediaInfo(60000, 0))
        // PlaybackService is created before the tap, so the listen button has a service to play
        // through.
        Robolectric.buildService(PlaybackService::class.java).create()
        row.findViewById<View>(R.id.listenButton).performClick()
        // Playback must use the file URI of the download, not the lecture's link.
        Host.runUntil { players.any { it.dataSource == local } }

        // The row is found again, since the earlier view may have been rebound after playback
        // began.
        row(page, "Lesson 1 - Beginnings").findViewById<View>(R.id.deleteImage).performClick()
        Host.runUntil { page.findViewById<RecyclerView>(R.id.recyclerView).childCount == 0 }
        assertFalse(file.exists())
        // Back from the favorites tab finishes MainActivity instead of going to the lectures tab.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun clearStatsRemovesAllDownloads() {
        val main = openWeeklyLessons()
        val files = listOf(downloadFromRow(main.window.decorView, "Lesson 1 - Beginnings"),
            downloadFromRow(main.window.decorView, "Lesson 2 - Paths"))
        shadowOf(main).clickMenuItem(R.id.clearStatsOptionsMenu)
        Host.runUntil { true }
        // Clearing stats deletes every downloaded file.
        assertTrue(files.none { it.exists() })
        // After clearing, the same lecture can be downloaded again, which shows its downloaded
        // state was reset too.
        assertTrue(downloadFromRow(main.window.decorView, "Lesson 1 - Beginnings").exists())
    }

    @Test
    fun aRestartWithANullIntentStopsTheService() {
        // The system restarts the sticky service it killed with a null intent: nothing is pending.
        val restarted = Robolectric.buildService(DownloadService::class.java).create().get()
        // It is called directly because the controller's startCommand would pass the intent the
        // service was built with, not null.
        restarted.onStartCommand(null, 0, 1)
        assertTrue(shadowOf(restarted).isStoppedBySelf)
    }
}
