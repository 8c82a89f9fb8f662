/*
 * Runs the app's main screen: a bottom navigation bar whose items swap content fragments into
 * contentContainer, a search action shown only on the lectures tab, and a swipeable mini-player
 * bar. The injected presenter drives the screen through IMainView callbacks such as start,
 * updateTabsMenu, updateProgress and updatePlayStatus. The activity sends lifecycle events,
 * player-bar taps and incoming search or news intents back to the presenter. Fragments are cached
 * per tab, so going back to a tab reuses the same instance. Search queries go to whichever
 * fragment in contentContainer implements ISearchable.
 */
package cloud.fensalin.ygi.lecturer.view.main

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment

import cloud.fensalin.ygi.lecturer.BuildConfig
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.isAndroidO
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.IHistory
import cloud.fensalin.ygi.lecturer.common.mvp.ISearchable
import cloud.fensalin.ygi.lecturer.common.mvp.MvpActivity
import cloud.fensalin.ygi.lecturer.extensions.close
import cloud.fensalin.ygi.lecturer.extensions.getNewsId
import cloud.fensalin.ygi.lecturer.model.vo.CalendarVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LecturerSettings
import cloud.fensalin.ygi.lecturer.model.vo.NotificationTopic
import cloud.fensalin.ygi.lecturer.model.vo.NotificationVO
import cloud.fensalin.ygi.lecturer.utils.DateUtils
import cloud.fensalin.ygi.lecturer.view.calendar.CalendarFragment
import cloud.fensalin.ygi.lecturer.view.calendar.lectures.CalendarLecturesFragment
import cloud.fensalin.ygi.lecturer.view.favorites.FavoritesRootFragment
import cloud.fensalin.ygi.lecturer.view.favorites.pages.recent.LatestFragment
import cloud.fensalin.ygi.lecturer.view.lectures.LecturesListFragment
import cloud.fensalin.ygi.lecturer.view.loginSms.LoginSmsActivity
import cloud.fensalin.ygi.lecturer.view.more.MoreRootFragment
import cloud.fensalin.ygi.lecturer.view.start.StartActivity

import com.daimajia.swipe.SwipeLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

import org.jetbrains.anko.sdk25.coroutines.onClick

class MainActivity : MvpActivity(), IMainView {
    companion object {

        /**
         * Lives in the companion, so it is shared by every instance. openFragmentAccordingToId
         * reads tvTitle before overwriting it, so there it stores the title of the tab being left;
         * navigateTab stores the new tab's label.
         */
        var currentTabName: String = ""

        /**
         * Read-only access to currentTabName for other classes.
         */
        val currentTab: String
            get() = currentTabName
    }

    var bottomNavigationView: BottomNavigationView? = null

    /**
     * True while the player bar is being swiped open. updatePlayerUI skips refreshing the timing
     * text while it is set. It is reset when the swipe closes and in onResume.
     */
    private var isPlayerSwiped = false

    /**
     * Returns the id of the bottom menu item at position pos, or null while bottomNavigationView
     * is unset.
     */
    override fun getMenuItemId(pos: Int): Int? {
        return bottomNavigationView?.menu?.getItem(pos)?.itemId
    }


    /**
     * The inner return leaves the function directly from inside the let block. The result is null
     * when bottomNavigationView is null.
     */
    override fun getMenuItem(id: Int): MenuItem? {
        return bottomNavigationView?.let {
            return it.menu?.findItem(id);
        }
    }

    /**
     * Cancels every notification the app has posted; onDestroy calls it.
     */
    override fun removeNotifications() {
        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

    /**
     * Latest values from updateProgress, kept so that updatePlayerUI can recompute the progress
     * bar and timing text.
     */
    private var playerCurrentPosition = 0
    private var playerTotalDuration = 0

    /**
     * Filled by resolveDependencies through the Dagger component. Reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: IMainPresenter

    /**
     * Current selection. onCreateOptionsMenu uses it to decide search visibility; beforeStop and
     * onDestroy clear it.
     */
    private var lastMenuItem: MenuItem? = null
    private var lastTab: TabItem? = null

    /**
     * Set in onCreateOptionsMenu. Until then, the safe calls in updateSearchViewVisibility do
     * nothing, and closeSearchUI is not reached because null == false is false.
     */
    private var searchMenuItem: MenuItem? = null


    /**
     * Two separate caches: fragments is keyed by TabItem for navigateTab, and fragmentsByItemId by
     * menu item id for openFragmentAccordingToId. A tab opened through both paths gets two
     * different instances.
     */
    private val fragments = mutableMapOf<TabItem, Fragment>()
    private val fragmentsByItemId = mutableMapOf<Int, Fragment>()

    /**
     * Returning true makes the bottom bar show the tapped item as selected.
     */
    val mOnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            openFragmentAccordingToId(item)
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        // One product flavor renames the lectures and favorites tabs to course labels.
        if (BuildConfig.FLAVOR == "theAcademy") {
            bottomNavigationView?.menu?.findItem(R.id.tab_lectures)?.title = getString(R.string.courses)
            bottomNavigationView?.menu?.findItem(R.id.tab_favorites)?.title = getString(R.string.my_courses)
        }

        // The channel must exist before notifications can post on Android O and later. The launch
        // intent is handled here; later intents go through onNewIntent.
        initNotifications()
        handleIncomingIntents(intent)
    }

    override fun showedCalendar(isShowed: Boolean) {
        if (isShowed)
            bottomNavigationView?.menu?.findItem(R.id.tab_calendar)?.isVisible = true
        else
            bottomNavigationView?.menu?.findItem(R.id.tab_calendar)?.isVisible = false
    }

    /**
     * Opens the fragment for a bottom menu item, creating and caching it on first use, sets the
     * titles and last-played label, then updates search visibility. It is called both by the
     * bottom bar listener and by updateTabsMenu.
     */
    private fun openFragmentAccordingToId(item: MenuItem) {


        presenter.onTabClickedMenu(item)
        // Fragments are created once per bottom menu item and reused afterwards
        var fragment: Fragment? = fragmentsByItemId[item.itemId]
        // Default title. A newly created fragment gets a string-resource title in the branch
        // below, while a cached one keeps the menu item's own title.
        tvTitle.text = item.title.toString()
        if (fragment == null) {
            fragment = when (item.itemId) {
                R.id.tab_lectures -> {
                    if (BuildConfig.FLAVOR == "theAcademy") {
                        tvTitle.text = resources.getString(R.string.courses)
                    } else {
                        tvTitle.text = resources.getString(R.string.tab_lectures)
                    }
                    LecturesListFragment()
                }
                R.id.tab_calendar -> {
                    tvTitle.text = resources.getString(R.string.tab_calendar)
                    CalendarFragment()
                }
                R.id.tab_favorites -> {
                    if (BuildConfig.FLAVOR == "theAcademy") {
                        tvTitle.text = resources.getString(R.string.my_courses)
                    } else {
                        tvTitle.text = resources.getString(R.string.tab_favorites)
                    }

                    FavoritesRootFragment()
                }
                R.id.tab_more -> {
                    tvTitle.text = resources.getString(R.string.tab_more)
                    MoreRootFragment()
                }
                R.id.tab_latest -> {
                    tvTitle.text = resources.getString(R.string.tab_latest)
                    LatestFragment()
                }
                else -> null
            }
            if (fragment != null) {
                fragmentsByItemId[item.itemId] = fragment
            }
        }

        currentTabName = tvTitle.text.toString()
        lastMenuItem = item
        title = item.title.toString()
        // For these two flavors, the last-played label is shown only on the lectures tab.
        if (BuildConfig.FLAVOR == "chevrashas" || BuildConfig.FLAVOR == "rejewvinate") {

            if (fragment is LecturesListFragment) {
                lastPlayedView(true)
            } else if (fragment is CalendarFragment) {
                lastPlayedView(false)
            } else if (fragment is FavoritesRootFragment) {
                lastPlayedView(false)
            } else if (fragment is MoreRootFragment) {
                lastPlayedView(false)
            } else if (fragment is LatestFragment) {
                lastPlayedView(false)
            }
        }
        // Asserted non-null: an item id outside the five tabs throws here.
        openFragment(fragment!!)
        updateSearchViewVisibility(item)
    }

    /**
     * Presenter-driven version of the tab switch, keyed by TabItem. The title always comes from
     * labelResId with no flavor renaming, and only one flavor toggles the last-played label here.
     */
    override fun navigateTab(tab: TabItem) {
        tvTitle.setText(tab.labelResId)
        currentTabName = tvTitle.text.toString()
        var fragment: Fragment? = fragments[tab]
        if (fragment == null) {

            // The when covers every TabItem, so fragment is always non-null after this block.
            fragment = when (tab) {
                TabItem.LECTURES ->
                    LecturesListFragment()
                TabItem.CALENDAR ->
                    CalendarFragment()
                TabItem.FAVORITES ->
                    FavoritesRootFragment()
                TabItem.MORE ->
                    MoreRootFragment()
                TabItem.LATEST ->
                    LatestFragment()

            }
            fragments[tab] = fragment
        }
        if (BuildConfig.FLAVOR == "chevrashas") {
            if (fragment is LecturesListFragment) {
                lastPlayedView(true)
            } else if (fragment is CalendarFragment) {
                lastPlayedView(false)
            } else if (fragment is FavoritesRootFragment) {
                lastPlayedView(false)
            } else if (fragment is MoreRootFragment) {
                lastPlayedView(false)
            } else if (fragment is LatestFragment) {
                lastPlayedView(false)
            }
        }
        lastTab = tab
        title = getString(tab.labelResId)
        openFragment(fragment)
        updateSearchViewVisibility(tab)
    }

    /**
     * IMPORTANCE_LOW lets the channel's notifications appear without sound. Creating a channel
     * with an id that already exists does not reset it, so running this on every onCreate is
     * harmless.
     */
    private fun initNotifications() {
        if (isAndroidO) {
            val channelId = getString(R.string.default_notification_channel_id)
            val name = getString(R.string.default_notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(channelId, name, importance)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(mChannel)
        }
    }

    /**
     * Intents delivered to the already-running instance go through the same handling as the launch
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIncomingIntents(intent)
    }

    /**
     * Both handlers run on every intent; an intent may carry both a search and a news id.
     */
    private fun handleIncomingIntents(intent: Intent?) {
        handleSearchIntent(intent)
        handleNotificationIntent(intent)
    }

    /**
     * Returns whether a search was dispatched. A blank query such as "  " is ignored and returns
     * false.
     */
    private fun handleSearchIntent(intent: Intent?): Boolean {
        if (Intent.ACTION_SEARCH == intent?.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            if (query != null && !query.isBlank()) {
                search(query)
                return true
            }
        }
        return false
    }

    /**
     * When the intent carries a news id, the presenter receives it as a NEWS notification;
     * otherwise nothing happens.
     */
    private fun handleNotificationIntent(intent: Intent?) {
        intent?.getNewsId()
                .let { it ->
                    if (it != null) {
                        presenter.onGetNewsNotification(NotificationVO(NotificationTopic.NEWS, it))
                    }
                }
    }

    /**
     * true means the screen is enabled, so the progress bar is hidden. Exceptions are printed and
     * swallowed.
     */
    override fun setViewEnabled(value: Boolean) {
        try {
            progressBar.visibility = if (value) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hides the progress bar, then wires listeners through initView unless started is set.
     */
    override fun start() {

        try {
            setViewEnabled(true)
            if (started) {
                return
            }
            initView()
            started = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var started = false

    /**
     * NEW_TASK together with CLEAR_TASK empties the task, so StartActivity becomes its only
     * activity and this one is removed.
     */
    override fun navigateToStartScreen() {
        val intent = Intent(this, StartActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        presenter.onActivityPause()
    }

    /**
     * takeView runs before onActivityResume, so the presenter already has its view when it reacts
     * to the resume.
     */
    override fun onResume() {
        presenter.takeView(this)
        presenter.onActivityResume()
        isPlayerSwiped = false
        super.onResume()
    }


    /**
     * Ties the SearchView to this activity's searchable info, so a submitted query comes back as
     * an ACTION_SEARCH intent handled by handleSearchIntent. Collapsing the action cancels the
     * search in the current fragment.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu_release, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchMenuItem = menu?.findItem(R.id.menu_search)
        val searchView = searchMenuItem?.actionView as? SearchView
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView?.setIconifiedByDefault(false)
        searchView?.queryHint = "Search Shiurim"
        searchView?.isSubmitButtonEnabled = true
        // The close button only drops focus and collapses the view; the collapse listener below
        // does the cancelling.
        val xButton = searchView?.findViewById<View>(R.id.search_close_btn) as ImageView
        xButton.setOnClickListener {
            searchView?.clearFocus()
            searchView?.onActionViewCollapsed()
        }
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                cancelSearch()
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        })
        // The menu can be created after a tab has already opened, so visibility is applied here
        // for the current selection.
        updateSearchViewVisibility(lastMenuItem)
        return true
    }

    /**
     * Collapsing an expanded item also fires onMenuItemActionCollapse, so the fragment can receive
     * cancelSearch twice.
     */
    private fun closeSearchUI() {
        val searchView = searchMenuItem?.actionView as? SearchView
        searchView?.close()

        searchMenuItem?.collapseActionView()

        cancelSearch()
    }

    /**
     * Only acts when the fragment shown in contentContainer implements ISearchable; otherwise the
     * call is dropped.
     */
    private fun cancelSearch() {

        (supportFragmentManager.findFragmentById(R.id.contentContainer) as? ISearchable)?.cancelSearch()
    }

    /**
     * Like cancelSearch, a query is dropped when the current fragment does not implement
     * ISearchable.
     */
    private fun search(query: String) {
        (supportFragmentManager.findFragmentById(R.id.contentContainer) as? ISearchable)?.search(query)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // Clearing stats is left to the presenter; every other item gets the default handling.
            R.id.clearStatsOptionsMenu -> {
                presenter.onClearStatsClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * Wires the bottom bar listener, the two player-bar tap zones and the swipe listener. Both
     * progress bars start at zero width through scaleX.
     */
    private fun initView() {
        try {
            bottomNavigationView?.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

            rightClickableView.onClick {
                presenter.onTogglePlayClickFromBar()
            }

            leftClickableView.onClick {
                presenter.onOpenDetailsFromBar()
            }

            progressLoading.scaleX = 0.0f
            progressPlaying.scaleX = 0.0f

            swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
                override fun onClose(layout: SwipeLayout) {
                    isPlayerSwiped = false
                }

                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                }

                override fun onStartOpen(layout: SwipeLayout) {
                    isPlayerSwiped = true
                }

                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                }

                override fun onStartClose(layout: SwipeLayout) {
                }

                // playPauseButton is activated when the item is not playing, as set in
                // updatePlayStatus. A bar swiped fully open while audio is playing therefore
                // toggles it to pause, then the bar is hidden.
                override fun onOpen(layout: SwipeLayout) {
                    if (!playPauseButton.isActivated) {
                        presenter.onTogglePlayClickFromBar()
                    }

                    setPlayerVisibility(false)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stopping is left to the presenter.
     */
    fun stopPlayer() {

        presenter.stopPlayAudioFile()
    }

    /**
     * Records the tab and applies search visibility without opening a fragment.
     */
    override fun updateTabs(value: LecturerSettings, lastTab: TabItem) {
        try {
            this.lastTab = lastTab
            updateSearchViewVisibility(lastTab)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * With no saved item, the first menu item is checked and opened; otherwise the item with the
     * same id in the bottom menu is. Items are checked by hand because opening them in code does
     * not pass through the selection listener.
     */
    override fun updateTabsMenu(value: LecturerSettings, lastTab: MenuItem?) {
        try {
            if (lastTab == null) {
                var item = bottomNavigationView?.menu?.getItem(0)
                item?.isChecked = true
                openFragmentAccordingToId(item!!)
                updateSearchViewVisibility(item)
            } else {
                lastMenuItem = lastTab
                var item = bottomNavigationView?.menu?.findItem(lastTab.itemId)
                item?.isChecked = true
                openFragmentAccordingToId(item!!)
                updateSearchViewVisibility(lastTab)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Search shows only when menuItem is the lectures item of the bottom menu. When hidden, it is
     * closed so that a query does not stay active on another tab.
     */
    private fun updateSearchViewVisibility(
            menuItem: MenuItem?) {
        searchMenuItem?.isVisible = menuItem == bottomNavigationView?.menu?.findItem(R.id.tab_lectures)
        if (searchMenuItem?.isVisible == false) {
            closeSearchUI()
        }
    }

    /**
     * Same rule as the MenuItem overload, keyed by TabItem: search is visible only for LECTURES.
     */
    private fun updateSearchViewVisibility(
            tab: TabItem) {
        searchMenuItem?.isVisible = tab == TabItem.LECTURES
        if (searchMenuItem?.isVisible == false) {
            closeSearchUI()
        }
    }

    /**
     * Shows or removes the last-played label. GONE also frees its layout space.
     */
    fun lastPlayedView(isViewVisible: Boolean) {

        if (isViewVisible) {
            tvLastPlayed.visibility = View.VISIBLE
        } else {
            tvLastPlayed.visibility = View.GONE
        }


    }

    /**
     * The presenter is told after super. Posted notifications are then cancelled and the TabItem
     * cache, selections and search item released.
     */
    override fun onDestroy() {
        Log.e("", "")
        super.onDestroy()
        presenter.onActivityDestroy()
        removeNotifications()
        fragments.clear()
        lastTab = null
        lastMenuItem = null
        searchMenuItem = null
    }


    /**
     * replace removes whatever fragment was in contentContainer. commit is asynchronous, so
     * findFragmentById can still return the old fragment right after this call.
     */
    private fun openFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.contentContainer, fragment)
                .commit()
    }


    /**
     * Always creates a new CalendarLecturesFragment, outside both caches.
     */
    override fun showLecturesFromCalendar(day: CalendarVO) {
        tvTitle.text = day.dayLabel()

        openFragment(CalendarLecturesFragment())
    }

    /**
     * Opens a fresh CalendarFragment, bypassing the tab caches.
     */
    override fun showCalendar() {
        tvTitle.setText(R.string.tab_calendar)
        openFragment(CalendarFragment())
    }


    override fun close() {
        finish()
    }

    /**
     * Builds the screen's Dagger component from the app component and a MainModule bound to this
     * view, then injects the presenter.
     */
    override fun resolveDependencies(appComponent: AppComponent) {
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(MainModule(this))
                .build()
                .inject(this)
    }

    /**
     * Releases the cached selections and detaches the presenter; onResume attaches it again with
     * takeView. The search item is kept, as the options menu is not created again on resume.
     */
    override fun beforeStop() {
        lastTab = null
        lastMenuItem = null
        presenter.dropView()
    }

    override fun navigateToLogin() {
        startActivity(Intent(this, LoginSmsActivity::class.java))
    }

    /**
     * Back is offered first to the fragment's own history. The activity handles it only when the
     * fragment has no history or does not implement IHistory.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.contentContainer) as? IHistory
        fragment?.let {
            if (it.hasHistory()) {
                it.handleBackPress()
            } else {
                super.onBackPressed()
            }
        } ?: kotlin.run {
            super.onBackPressed()
        }
    }

    /**
     * The button is activated while the item is not playing, which onOpen in initView relies on.
     */
    override fun updatePlayStatus(item: LectureItem) {
        playPauseButton.isActivated = !item.isPlaying
        labelTextView.text = item.name

    }


    /**
     * The lint suppression covers the timing text built by string concatenation in updatePlayerUI.
     */
    @SuppressLint("SetTextI18n")
    override fun updateProgress(currentPosition: Int, totalDuration: Int) {
        playerCurrentPosition = currentPosition
        playerTotalDuration = totalDuration
        updatePlayerUI()
    }

    private fun updatePlayerUI() {
        // Example: position 30 with duration 120 gives 0.25, so the playing bar is scaled to a
        // quarter width. A duration of 0 uses a divisor of 1, which avoids division by zero.
        val progressValue = playerCurrentPosition.toFloat() / if (playerTotalDuration == 0) 1F else playerTotalDuration.toFloat()
        progressLoading.scaleX = 0f
        progressPlaying.scaleX = progressValue
        // Pivot 0 makes both bars grow from their left edge instead of the center.
        progressLoading.pivotX = 0F
        progressPlaying.pivotX = 0F

        // Example: 65 of 300 shows the two values formatted by DateUtils.formatDuration with a
        // slash between them; this is skipped while the bar is being swiped.
        if (!isPlayerSwiped) {
            val currentPositionText: String = DateUtils.formatDuration(playerCurrentPosition)
            val totalDurationText: String = DateUtils.formatDuration(playerTotalDuration)
            timingsTextView.text = "$currentPositionText/$totalDurationText"
        }
    }


    override fun setPlayerVisibility(value: Boolean) {
        swipeLayout.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Pairs each bottom menu item id with its default label resource.
     */
    enum class TabItem(val itemId: Int, val labelResId: Int) {
        LECTURES(R.id.tab_lectures, R.string.tab_lectures),
        CALENDAR(R.id.tab_calendar, R.string.tab_calendar),
        FAVORITES(R.id.tab_favorites, R.string.tab_favorites),
        LATEST(R.id.tab_latest, R.string.tab_latest),
        MORE(R.id.tab_more, R.string.tab_more);

        companion object {
            /**
             * Maps a menu item id to its tab; any id not listed falls back to LECTURES.
             */
            fun fromRaw(value: Int): TabItem {
                return when (value) {
                    LECTURES.itemId -> LECTURES
                    CALENDAR.itemId -> CALENDAR
                    FAVORITES.itemId -> FAVORITES
                    LATEST.itemId -> LATEST
                    MORE.itemId -> MORE
                    else -> LECTURES
                }
            }
        }
    }
}
