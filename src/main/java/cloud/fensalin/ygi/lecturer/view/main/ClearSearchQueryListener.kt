/*
 * Click listener that empties the given SearchView's query; passing false to setQuery means the
 * empty query is not submitted.
 */
package cloud.fensalin.ygi.lecturer.view.main

import android.view.View
import androidx.appcompat.widget.SearchView

internal class ClearSearchQueryListener(private val searchView: SearchView): View.OnClickListener {
    override fun onClick(view: View?) {
        searchView.setQuery("", false)
    }
}
