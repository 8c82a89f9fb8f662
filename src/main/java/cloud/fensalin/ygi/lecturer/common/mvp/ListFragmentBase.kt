/*
 * Base fragment for a screen that shows a list of items: a RecyclerView inside a
 * SwipeRefreshLayout, a text shown when the list is empty and a loading overlay. The adapter that
 * subclasses create shares the dataset list, so changes to it show after a notify.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cloud.fensalin.ygi.lecturer.R

abstract class ListFragmentBase<M> : MvpFragment() {

    val dataset: MutableList<M> = ArrayList()

    var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Text shown in place of an empty list.
     */
    var emptyMessage: String = ""
        @JvmName("updateEmptyMessage")
        set(value) {
            field = value
            view?.findViewById<TextView>(R.id.emptyMessageTextView)?.text = value
        }

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    open fun initViews() {
        val root = view!!
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        adapter = createAdapter()
        recyclerView.adapter = adapter

        root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .setOnRefreshListener { onSwipeToRefresh() }

        root.findViewById<TextView>(R.id.emptyMessageTextView).text = emptyMessage
        setEmptyMessageTextVisible(false)
        setLoadingVisible(false)
    }

    fun setEmptyMessage(message: String) {
        emptyMessage = message
    }

    fun setEmptyMessageTextVisible(isVisible: Boolean) {
        view?.findViewById<TextView>(R.id.emptyMessageTextView)?.visibility =
                if (isVisible) View.VISIBLE else View.GONE
    }

    open fun showData(dataList: List<M>) {
        val items = dataList.toList()
        dataset.clear()
        dataset.addAll(items)
        adapter?.notifyDataSetChanged()
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        setEmptyMessageTextVisible(dataset.isEmpty())
    }

    open fun refreshDataList() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Hiding the loading overlay also ends a pull to refresh, whether the load worked or not.
     */
    fun setLoadingVisible(isVisible: Boolean) {
        view?.findViewById<View>(R.id.loadingLayout)?.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        }
    }

    open fun onSwipeToRefresh() {
    }

    /**
     * Opens the PDF link in whichever app views it; nothing happens when the device has none.
     */
    open fun showPDFContent(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
