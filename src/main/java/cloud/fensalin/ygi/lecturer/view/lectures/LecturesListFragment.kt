/*
 * Shows lecture items (folders, audio, video, PDF) as a passive view that forwards each user
 * action to an injected presenter. Dagger fills presenter and session in injectDependencies, and
 * initViews then attaches the view to the presenter. The presenter calls back through the view
 * interface to set the title, mark downloads and show the sort order, while lifecycle, back,
 * refresh and search events pass straight through.
 */
package cloud.fensalin.ygi.lecturer.view.lectures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cloud.fensalin.ygi.lecturer.BuildConfig
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.IHistory
import cloud.fensalin.ygi.lecturer.common.mvp.ISearchable
import cloud.fensalin.ygi.lecturer.common.mvp.ListFragmentBase
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.view.lectures.filter.SortType
import cloud.fensalin.ygi.lecturer.view.main.MainActivity

import javax.inject.Inject

import org.jetbrains.anko.sdk25.coroutines.onClick

class LecturesListFragment : ListFragmentBase<LectureItem>(),
                             ILecturesListView,
                             IHistory,
                             ISearchable {

    /**
     * Comes from LecturesListModule, which hands this fragment to the presenter as its view.
     */
    @Inject lateinit var presenter: ILecturesListPresenter
    @Inject lateinit var userSession: UserSession

    override var isRecent = false

    /**
     * Playback stops only when hosted by MainActivity; in any other activity this does nothing.
     */
    override fun stopPlayerAudio() {
        if(activity is MainActivity) {
            (activity as MainActivity).stopPlayer()
        }
    }

    /**
     * Rows share the base class dataset, the four layouts cover folder, audio, video and PDF
     * items, and taps, downloads, play toggles and favorites go straight to the presenter.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> {
        return LecturesListAdapter(dataset, false, R.layout.item_lectures_folder, R.layout.item_lectures_audio,
                R.layout.item_lectures_video, R.layout.item_lectures_pdf,
                presenter::onItemClick, presenter::onDownloadClick,
                presenter::onTogglePlayClick, presenter::onFavoriteClick, false)
    }

    override fun setCurrentFolderName(value: String) {
        if(activity is MainActivity) {
            activity?.findViewById<TextView>(R.id.tvTitle)?.text = value
        }
    }

    /**
     * When value is false the shared toolbar title is reset, while true leaves the title alone.
     * The folder label is hidden in both cases, and view!! needs the view to exist.
     */
    override fun setCurrentFolderVisible(value:Boolean) {
        if(activity is MainActivity) {
            if( !value ) {
                // Outside a folder the title shows the courses label or the current tab, depending on the flavor
                if( BuildConfig.FLAVOR== "theAcademy" )
                    activity?.findViewById<TextView>(R.id.tvTitle)?.text = getString(R.string.courses)
                else
                    activity?.findViewById<TextView>(R.id.tvTitle)?.text =
                    MainActivity.currentTab
            }
        }
        view!!.findViewById<TextView>(R.id.currentFolderTextView).visibility = View.GONE
    }

    /**
     * Runs the base setup first, clears the empty-list text, then notifies the presenter so it can
     * start driving the view.
     */
    override fun initViews() {
        super.initViews()
        emptyMessage=""
        presenter.onViewAttached()

        view!!.findViewById<LinearLayout>(R.id.btnSort).onClick {
            presenter.onSortingClick()
        }
    }

    /**
     * Matches by id rather than by reference, clears the downloading flag on the held item and
     * redraws its row.
     */
    override fun updateItem(item: LectureItem) {
        val foundItem = dataset.find { it.id == item.id }
        foundItem?.isDownloading = false
        adapter?.notifyItemChanged(dataset.indexOf(foundItem))
    }

    /**
     * Same lookup as updateItem, but it sets the downloading flag.
     */
    override fun showDownloadingItem(item: LectureItem) {
        val foundItem = dataset.find { it.id == item.id }
        foundItem?.isDownloading = true
        adapter?.notifyItemChanged(dataset.indexOf(foundItem))
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lectures, container, false)
    }

    override fun injectDependencies(appComponent: AppComponent) {
        DaggerLecturesListComponent.builder()
            .appComponent(appComponent)
            .lecturesListModule(LecturesListModule(this))
            .build()
            .inject(this)
    }
    /**
     * Called on teardown to detach this view from the presenter.
     */
    override fun beforeDestroy() {
        presenter.dropView()
    }
    override fun onSwipeToRefresh() {
        presenter.onSwipeToRefresh()
    }
    override fun handleBackPress() {
        presenter.handleBackPress()
    }
    /**
     * The base lifecycle runs before the presenter is told, both on pause and on resume.
     */
    override fun onPause() {
        super.onPause()
        presenter.onFragmentPause()
    }
    override fun onResume() {
        super.onResume()
        presenter.onFragmentResume()
    }
    override fun hasHistory(): Boolean = presenter.hasHistory()
    override fun search(query: String) = presenter.search(query)
    override fun cancelSearch() = presenter.cancelSearch()

    /**
     * The label is built from the sort type's title, so a type titled Date shows as "Sort: Date".
     */
    override fun showCurrentSorting(type: SortType) {
        view!!.findViewById<TextView>(R.id.tvSort).text = "Sort: ${type.title}"
    }
}
