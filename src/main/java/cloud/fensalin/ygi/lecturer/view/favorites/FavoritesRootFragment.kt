/*
 * Shows a two-page tabbed pager of favourites and downloads inside a layout that switches between
 * a content panel and an unauthorized panel. injectDependencies builds the presenter, onResume
 * attaches this view to it, and beforeDestroy detaches it. Tab changes go to the presenter, which
 * records the chosen folder and tab index in the user session and later restores that tab through
 * selectTab. Back presses and history checks go to whichever page the adapter last recorded as
 * primary, if that page implements IHistory.
 */
package cloud.fensalin.ygi.lecturer.view.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.IHistory
import cloud.fensalin.ygi.lecturer.common.mvp.MvpFragment
import cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads.DownloadsFragment
import cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites.FavouritesFragment
import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class FavoritesRootFragment : MvpFragment(), IFavoritesRootView, IHistory {

    @Inject lateinit var presenter: IFavoritesRootPresenter

    /**
     * False when no page is primary yet or the primary page does not implement IHistory.
     */
    override fun hasHistory(): Boolean {
        return currentHistoryFragment?.hasHistory() ?: false
    }

    override fun handleBackPress() {
        currentHistoryFragment?.handleBackPress()
    }

    /**
     * Reads the page that SubFragmentsAdapter.setPrimaryItem last recorded. It is null before the
     * pager first picks a primary page. The view!! requires the fragment's view to exist.
     */
    private val currentFragment: Fragment?
        get() {
            val viewPager = view!!.findViewById<ViewPager>(R.id.viewPager)
            val adapter = viewPager.adapter as? SubFragmentsAdapter
            return adapter?.currentItem
        }

    /**
     * Narrows the primary page to IHistory, so hasHistory and handleBackPress fall back to false
     * or to doing nothing for other pages.
     */
    private val currentHistoryFragment: IHistory?
        get() {
            val item = currentFragment
            return if (item != null && item is IHistory) {
                item
            } else {
                null
            }
        }

    /**
     * Tab indices follow the order pages are added in initViews: 0 is favourites and 1 is
     * downloads.
     */
    override fun navigateToFavorites() {
        selectTab(0)
    }

    override fun navigateToRecent() {
        selectTab(1)
    }

    override fun navigateToDownloads() {
        selectTab(1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorites_root, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The new view needs its adapter and listeners after a restore too; the pager adapter then
        // finds the pages the child FragmentManager brought back by their tags.
        initViews()
    }

    private fun initViews() {
        // The presenter handles the click by calling back navigateToLogin on this view.
        view!!.findViewById<Button>(R.id.btnRegister).setOnClickListener { presenter.onRegisterClick() }

        // The child fragment manager makes the pages belong to this fragment, so they are saved
        // and restored with it.
        val adapter = SubFragmentsAdapter(childFragmentManager)
        adapter.addFragment(FavouritesFragment(), resources.getString(R.string.tab_favorites_label))
        adapter.addFragment(DownloadsFragment(), resources.getString(R.string.tab_downloads))

        val viewPager = view!!.findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter

        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // the adapter is set.
        view!!.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(view!!.findViewById(R.id.viewPager))
        view!!.findViewById<TabLayout>(R.id.tabLayout)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Position 1 is the downloads page; index 2 is never reached with two tabs.
                        when(view!!.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
                            0 -> presenter.onFavouritesSelected()
                            1 -> presenter.onDownloadsSelected()
                            2 -> presenter.onDownloadsSelected()
                        }
                        // This runs after the folder has been set and stores the raw position,
                        // which the presenter's fetchData later passes back to selectTab.
                        presenter.onTabSelected(view!!.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
                    }
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                })
    }

    override fun selectTab(id: Int) {

        // getTabAt returns null for an index outside the tabs, so a stored index with no matching
        // tab leaves the selection as it is.
        view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(id)?.select()
    }

    override fun injectDependencies(appComponent: AppComponent) {
        DaggerFavoritesRootComponent.builder()
                .appComponent(appComponent)
                .favoritesRootModule(FavoritesRootModule(this))
                .build()
                .inject(this)
    }

    override fun beforeDestroy() {
        presenter.dropView()
    }

    override fun onResume() {
        super.onResume()
        // Attaching on every resume makes the presenter recheck the session and restore the tab
        // each time the screen returns.
        presenter.takeView(this)
    }

    override fun showContent() {
        view!!.findViewById<LinearLayout>(R.id.contentView).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.unauthorizedView).visibility = View.GONE
    }

    override fun showUnauthorized() {
        view!!.findViewById<LinearLayout>(R.id.contentView).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.unauthorizedView).visibility = View.VISIBLE
    }

    /**
     * The cast requires this fragment to be hosted by MainActivity; any other activity throws
     * ClassCastException.
     */
    override fun navigateToLogin() {
        (activity as MainActivity).navigateToLogin()
    }
}
