/*
 * Robolectric tests of MainActivity's catalogue side: tab switching and restore, folder navigation
 * and back, pull to refresh, sort orders, search, favourites, the Latest list, PDF links and the
 * loading spinner. Every test starts signed out, and signIn creates a fresh random account when a
 * test needs a user. Lists are read through Host.rows() as strings of a name and its details
 * joined by " | ", and rows are clicked by that name. Some tests write the shared Firebase
 * database directly to set up data, then undo the write in finally so other tests see the original
 * catalogue.
 */
package cloud.fensalin.ygi.lecturer

import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.view.details.DetailsActivity
import cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites.FavouritesFragment
import cloud.fensalin.ygi.lecturer.view.favorites.pages.recent.LatestFragment
import cloud.fensalin.ygi.lecturer.view.lectures.filter.ItemsFilter
import cloud.fensalin.ygi.lecturer.view.lectures.filter.SortType
import cloud.fensalin.ygi.lecturer.view.loginSms.LoginSmsActivity
import cloud.fensalin.ygi.lecturer.view.main.MainActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import java.util.UUID

/**
 * A 2000dp-tall screen lets the RecyclerView lay out more rows at once, which row() relies on
 * because it indexes laid-out children.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CatalogueTest {
    /**
     * Top-level rows, each a name and item count, in the order the Lectures tab shows them.
     */
    private val top = listOf("Holidays | 2", "Questions and Answers | 2", "Weekly Lessons | 3")
    private val lecturer = FirebaseDatabase.getInstance().getReference("lecturer/DTxuf1IzrHZR3LAmt3UQCiyyRdA2")
    /**
     * Folders and files are written under this node keyed by id, as the refresh and Latest tests
     * do.
     */
    private val folders = lecturer.child("package/folders")
    private val main get() = Host.current as MainActivity
    private val title get() = main.findViewById<TextView>(R.id.tvTitle).text.toString()
    /**
     * The fragment in the main content container, read afresh on each use.
     */
    private val shown get() = main.supportFragmentManager.findFragmentById(R.id.contentContainer)
    private val search get() = main.findViewById<Toolbar>(R.id.action_bar).menu.findItem(R.id.menu_search)

    /**
     * Runs before each test, so only tests that call signIn have a user.
     */
    @Before
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    private fun signIn(): String {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("${UUID.randomUUID()}@example.org", "secret1")
        shadowOf(Looper.getMainLooper()).idle()
        // currentUser is set because creating the account signs it in; the !! stops the test if
        // creation had not completed by now.
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    private fun open(until: () -> Boolean = { Host.rows().isNotEmpty() }) {
        Host.launch()
        // until is checked only once MainActivity is current.
        Host.runUntil { Host.current is MainActivity && until() }
    }

    private fun openFolder(name: String) {
        val before = Host.rows()
        click(name, R.id.itemFolderLayout)
        // Waits for the list to change, so the folder must hold rows different from the ones shown
        // before the click.
        Host.runUntil { Host.rows() != before }
    }

    private fun tab(id: Int) {
        main.findViewById<View>(id).performClick()
        // A condition that is already true, so runUntil returns at its first check after the tab
        // click.
        Host.runUntil { true }
    }

    /** The row of the shown list whose first text is [name] (on the Favourites tab, the Favourites page's). */
    private fun row(name: String): View = main.findViewById<RecyclerView>(R.id.recyclerView)
        .getChildAt(Host.rows().indexOfFirst { it.substringBefore(" | ") == name })

    /**
     * row matches the part before " | ": "Weekly Lessons | 3" matches Weekly Lessons, and a row
     * without " | ", such as "Holiday calendar", is matched whole. File rows are clicked on
     * itemFileLayout, while folders need itemFolderLayout.
     */
    private fun click(name: String, id: Int = R.id.itemFileLayout) = row(name).findViewById<View>(id).performClick()

    /**
     * Keys of the user's favourites node, for example lecture01 once Lesson 1 is hearted, read
     * straight from the get() task's result.
     */
    private fun favourites(uid: String) =
        FirebaseDatabase.getInstance().getReference("userData/$uid/favourites").get().result!!.children.map { it.key }

    @Test
    fun tabsSwitchKeepTheirFragmentsFollowTheTitleAndTheLastTabComesBack() {
        open()
        // Kept so the check below can prove that returning to Lectures shows the same fragment
        // instance, not a new one.
        val lectures = shown
        assertTrue(main.bottomNavigationView!!.menu.findItem(R.id.tab_calendar).isVisible)
        assertEquals("Lectures", title)
        for ((id, name) in listOf(R.id.tab_calendar to "Calendar", R.id.tab_favorites to "Favorites",
                R.id.tab_latest to "Latest", R.id.tab_more to "More")) {
            tab(id)
            assertEquals(name, title)
            // Search is offered only on the Lectures tab.
            assertFalse(search.isVisible)
        }
        tab(R.id.tab_lectures)
        assertSame(lectures, shown)
        assertEquals("Lectures", title)
        assertTrue(search.isVisible)
        tab(R.id.tab_latest)
        // Finishing and relaunching shows the tab left last, Latest, instead of Lectures.
        main.finish()
        open { shown is LatestFragment }
        assertEquals("Latest", title)
    }

    @Test
    fun calendarTabHiddenWhenTheSettingsSaySo() {
        val calendar = lecturer.child("settings/calendarPackage")
        // With calendarPackage false the calendar tab is hidden; finally sets it back to true for
        // the other tests.
        calendar.setValue(false)
        try {
            open()
            assertFalse(main.bottomNavigationView!!.menu.findItem(R.id.tab_calendar).isVisible)
        } finally {
            calendar.setValue(true)
        }
    }

    @Test
    fun folderOpensSortedUnderItsNameBackGoesUpAndLeavesAtTheTop() {
        open()
        openFolder("Weekly Lessons")
        // Rows inside a folder show a name and a duration, here in descending lesson order.
        assertEquals(listOf("Lesson 3 - Video summary | 01:05:30", "Lesson 2 - Paths | 38:05", "Lesson 1 - Beginnings | 42:10"), Host.rows())
        assertEquals("Weekly Lessons", title)
        main.onBackPressed()
        Host.runUntil { Host.rows() == top }
        assertEquals("Lectures", title)
        main.onBackPressed()
        // At the top level, back finishes the activity instead of navigating.
        assertTrue(main.isFinishing)
    }

    @Test
    fun pullToRefreshReloads() {
        open()
        // An empty folder under TOP, added after the first load so only a refresh can show it.
        folders.child("folder09").setValue(mapOf("name" to "New Talks", "parent" to "TOP", "filesCount" to 0))
        try {
            // The pull gesture ends in the layout's refresh listener, called here as the gesture would.
            val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            // mListener is SwipeRefreshLayout's private refresh listener, read by reflection.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            Host.runUntil { Host.rows().size == 4 }
            // The new folder lands between Holidays and Questions and Answers in name order:
            // [top[0], "New Talks | 0", top[1], top[2]].
            assertEquals(listOf(top[0], "New Talks | 0") + top.drop(1), Host.rows())
        } finally {
            // Removed even on failure so later tests see the three original folders.
            folders.child("folder09").removeValue()
        }
    }

    @Test
    fun sortTypesPutFoldersFirstAndOrderEachGroup() {
        fun item(name: String, type: FileType, size: Long, files: Int, date: Long) =
            LectureItem(id = name, description = "", name = name, parent = "TOP", type = type, iconURL = null,
                size = size, filesCount = files, dateAdded = date)
        // Folders always come first. Names compare numbers by value, so F2 precedes F10 and a9
        // precedes a10. Size sorting orders folders by filesCount (F10 has 1, F2 has 9) and files
        // by size (b 1, a10 5, a9 7), and date sorting uses dateAdded within each group.
        val items = listOf(item("a10", FileType.AUDIO_FILE, 5, 0, 3), item("F2", FileType.FOLDER, 0, 9, 1),
            item("a9", FileType.PDF_FILE, 7, 0, 1), item("F10", FileType.FOLDER, 0, 1, 2), item("b", FileType.VIDEO_FILE, 1, 0, 2))
        val expected = mapOf(
            SortType.SORTNAMEASC to "F2 F10 a9 a10 b", SortType.SORTNAMEDESC to "F10 F2 b a10 a9",
            SortType.SORTSIZEASC to "F10 F2 b a10 a9", SortType.SORTSIZEDESC to "F2 F10 a9 a10 b",
            SortType.SORTDATEASC to "F2 F10 a9 b a10", SortType.SORTDATEDESC to "F10 F2 a10 b a9")
        // type.name is the assertion message, naming the sort type whose order differed.
        for ((type, names) in expected) assertEquals(type.name, names, ItemsFilter(type).apply(items).joinToString(" ") { it.name })
    }

    @Test
    fun searchListsTheMatchesAndClosingReturnsToTheTopForGood() {
        open()
        main.findViewById<View>(R.id.menu_search).performClick()
        // The click expands the search item's action view.
        assertTrue(search.isActionViewExpanded)
        // Under Robolectric the SearchManager has no searchable info, so the query is sent as the SearchView would.
        Host.start(Intent(main, MainActivity::class.java).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "festival"))
        Host.runUntil { Host.rows() != top }
        // Matching ignores case and spans folders: the query festival finds both Festival evening
        // and Preparing for the festival.
        assertEquals(listOf("Festival evening | 47:12", "Preparing for the festival | 31:40"), Host.rows())
        search.collapseActionView()
        Host.runUntil { Host.rows() == top }
        // Pausing and resuming must not run the closed search again.
        Host.controller!!.pause().resume()
        // 3_000_000_000 ns gives any late search result three seconds of real time to show before
        // the list is checked.
        val settled = System.nanoTime() + 3_000_000_000L
        Host.runUntil { System.nanoTime() > settled }
        assertEquals(top, Host.rows())
    }

    @Test
    fun heartAddsAndRemovesFavouritesAndTheFavouritesPageOpensFolders() {
        val uid = signIn()
        // Marks folder02, which the page shows as Holidays, as a favourite before the app starts.
        FirebaseDatabase.getInstance().getReference("userData/$uid/favourites/folder02/isFavorite").setValue(true)
        open()
        openFolder("Weekly Lessons")
        click("Lesson 1 - Beginnings", R.id.favoritesFileImage)
        // Waits for the database, not the screen, to hold lecture01.
        Host.runUntil { favourites(uid).contains("lecture01") }
        assertTrue(row("Lesson 1 - Beginnings").findViewById<View>(R.id.favoritesFileImage).isActivated)
        main.onBackPressed()
        tab(R.id.tab_favorites)
        // The page lists both the favourite folder and the favourite file, with the folder first.
        val page = listOf("Holidays | 2", "Lesson 1 - Beginnings | 42:10")
        Host.runUntil { Host.rows() == page }
        openFolder("Holidays")
        // A folder opened from the page shows its own contents: a subfolder and a PDF.
        assertEquals(listOf("Spring Festival | 2", "Holiday calendar"), Host.rows())
        main.onBackPressed()
        Host.runUntil { Host.rows() == page }
        // Unhearting from the page removes the favourite from the database.
        click("Lesson 1 - Beginnings", R.id.favoritesFileImage)
        Host.runUntil { !favourites(uid).contains("lecture01") }
        main.onBackPressed()
        // Back at the page's top level finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun detailsHeartTogglesTheFavourite() {
        val uid = signIn()
        open()
        openFolder("Weekly Lessons")
        click("Lesson 2 - Paths")
        Host.runUntil { Host.current is DetailsActivity }
        Host.current!!.findViewById<View>(R.id.favoritesButton).performClick()
        // The database then holds exactly lecture02, the id of Lesson 2, and a second press
        // empties it.
        Host.runUntil { favourites(uid) == listOf("lecture02") }
        Host.current!!.findViewById<View>(R.id.favoritesButton).performClick()
        Host.runUntil { favourites(uid).isEmpty() }
    }

    @Test
    fun signedOutFavouritesAndLatestOfferRegistration() {
        open()
        for (id in listOf(R.id.tab_favorites, R.id.tab_latest)) {
            tab(id)
            // btnRegister is looked up in the shown fragment's own view.
            val register = shown!!.requireView().findViewById<View>(R.id.btnRegister)
            assertTrue(register.isShown)
            register.performClick()
            // nextStartedActivity removes the intent it returns, so each loop pass checks only its
            // own click.
            assertEquals(LoginSmsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun latestListsTheTenNewestFilesNewestFirstWithTheirAge() {
        signIn()
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        // Added 1, 25 and 73 hours ago; labels count whole days, so 1 h reads today, 25 h reads 1
        // day ago and 73 h reads 3 days ago.
        val added = mapOf("new1" to now - hour, "new2" to now - 25 * hour, "new3" to now - 73 * hour)
        // Each record is a file under folder03 with a link, path and duration, and dateAdded is in
        // milliseconds like System.currentTimeMillis.
        added.forEach { (id, date) -> folders.child(id).setValue(mapOf("name" to id, "parent" to "folder03",
            "link" to "http://127.0.0.1:8089/files/audio/$id.mp3", "path" to "audio/$id.mp3", "duration" to "01:00", "dateAdded" to date)) }
        try {
            open()
            tab(R.id.tab_latest)
            Host.runUntil { Host.rows().isNotEmpty() }
            assertEquals(listOf("new1 | Added today | 01:00", "new2 | Added 1 day ago | 01:00", "new3 | Added 3 days ago | 01:00"), Host.rows().take(3))
            // The list is capped at ten rows even with the three new files added, and the oldest
            // one shown is Preparing for the festival.
            assertEquals(10, Host.rows().size)
            assertTrue(Host.rows().last().startsWith("Preparing for the festival | Added "))
        } finally {
            added.keys.forEach { folders.child(it).removeValue() }
        }
    }

    @Test
    fun pdfRowsOpenTheirLink() {
        signIn()
        open()
        openFolder("Holidays")
        click("Holiday calendar")
        // A PDF row starts an activity whose data is the file's link.
        assertEquals("http://127.0.0.1:8089/files/pdf/holiday-calendar.pdf", shadowOf(main).nextStartedActivity.dataString)
        tab(R.id.tab_latest)
        Host.runUntil { Host.rows().isNotEmpty() }
        click("Answers in writing")
        val view = shadowOf(main).nextStartedActivity
        // From Latest too, a PDF opens through ACTION_VIEW on its link.
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1:8089/files/pdf/qa-answers.pdf", view.action to view.dataString)
    }

    @Test
    fun theSpinnerGoesOnceAFolderOrASearchHasLoaded() {
        open()
        val loading = shown!!.requireView().findViewById<View>(R.id.loadingLayout)
        // The spinner is hidden after the first load, after opening a folder and after a search.
        assertEquals(View.GONE, loading.visibility)
        openFolder("Weekly Lessons")
        assertEquals(View.GONE, loading.visibility)
        Host.start(Intent(main, MainActivity::class.java).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "festival"))
        Host.runUntil { Host.rows().size == 2 }
        assertEquals(View.GONE, loading.visibility)
    }

    /** Signs in with Holidays as a favourite and shows the Favourites tab's page, after opening [folder] on Lectures. */
    private fun openFavourites(folder: String? = null) {
        val uid = signIn()
        FirebaseDatabase.getInstance().getReference("userData/$uid/favourites/folder02/isFavorite").setValue(true)
        open()
        folder?.let { openFolder(it) }
        tab(R.id.tab_favorites)
        // Only Holidays is a favourite, so the page shows exactly that row.
        Host.runUntil { Host.rows() == listOf("Holidays | 2") }
    }

    @Test
    fun favouritesPageFolderHidesItsSpinnerAndBackOpensTheParentFolder() {
        // The Lectures tab's folder stays in the shared history below the page's folders.
        openFavourites("Weekly Lessons")
        openFolder("Holidays")
        // The Favourites page is a FavouritesFragment nested in the tab's fragment, so it is found
        // among that fragment's child fragments.
        val page = shown!!.childFragmentManager.fragments.filterIsInstance<FavouritesFragment>().first().requireView()
        assertEquals(View.GONE, page.findViewById<View>(R.id.loadingLayout).visibility)
        openFolder("Spring Festival")
        val festival = Host.rows()
        main.onBackPressed()
        Host.runUntil { Host.rows() != festival }
        // Back from Spring Festival opens its parent folder, Holidays, rather than the page.
        assertEquals(listOf("Spring Festival | 2", "Holiday calendar"), Host.rows())
        main.onBackPressed()
        Host.runUntil { Host.rows() != listOf("Spring Festival | 2", "Holiday calendar") }
        // A second back returns to the page, not to the Lectures folder kept beneath it in the
        // history.
        assertEquals(listOf("Holidays | 2"), Host.rows())
    }

    @Test
    fun searchHidesOnOtherTabsAfterTheScreenStopsAndResumes() {
        open()
        // Takes the activity through a full stop and restart before checking that the search item
        // still follows the tab.
        Host.controller!!.pause().stop().restart().resume()
        Host.runUntil { true }
        assertTrue(search.isVisible)
        tab(R.id.tab_more)
        assertFalse(search.isVisible)
    }
}
