/*
 * A pager adapter that keeps its pages and titles in parallel lists, filled in order by
 * addFragment, so a position indexes both lists. Pages must be added before the adapter is given
 * to a ViewPager, because a count change without notifyDataSetChanged makes the pager throw. It
 * also records the page the pager makes primary.
 */
package cloud.fensalin.ygi.lecturer.view.favorites

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SubFragmentsAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    var currentItem: Fragment? = null

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * obj is the fragment actually shown, which after a restore can be one found by its tag rather
     * than the list entry, so currentItem follows the visible page.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        currentItem = obj as Fragment

        super.setPrimaryItem(container, position, obj)
    }
}
