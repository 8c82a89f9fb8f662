/*
 * Shows downloaded lecture items in a list and forwards item clicks, swipe refresh, back presses
 * and pause or resume to an injected presenter, which pushes results back through the view methods
 * below. The presenter is lateinit, so injectDependencies must run before initViews or any adapter
 * callback uses it. initViews then reports the view as attached, and beforeDestroy drops it.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.ListFragmentBase
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import javax.inject.Inject

class DownloadsFragment : ListFragmentBase<LectureItem>(), IDownloadsView {
    @Inject
    lateinit var presenter: IDownloadsPresenter
    /**
     * The four lambdas are handed to the adapter in order: favorite, item, toggle play, delete.
     * Each one reads presenter only when clicked.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> = DownloadsListAdapter(
        dataset,
        R.layout.item_downloads,
        { lectureItem: LectureItem -> presenter.onFavoriteClick(lectureItem) },
        { lectureItem: LectureItem -> presenter.onItemClick(lectureItem) },
        { lectureItem: LectureItem -> presenter.onTogglePlayClick(lectureItem) },
        { lectureItem: LectureItem -> presenter.onDeleteClick(lectureItem) }
    )

    override fun injectDependencies(appComponent: AppComponent) {
        // Passes this fragment into DownloadsModule, then inject fills presenter.
        DaggerDownloadsComponent.builder().appComponent(appComponent)
            .downloadsModule(DownloadsModule(this)).build().inject(this)
    }


    override fun showDownloadingItem(item: LectureItem) {
        // The row is matched by id, so a different instance with the same id still updates it. The
        // flag is set on the dataset's own element.
        val recording = dataset.firstOrNull { it.id == item.id }
        recording?.isDownloading = true
        val index = dataset.indexOf(recording)
        adapter?.notifyItemChanged(index)
    }

    override fun showData(dataList: List<LectureItem>) {
        super.showData(dataList)
        setEmptyMessageTextVisible(false)
    }

    override fun beforeDestroy() {
        presenter.dropView()
    }

    override fun initViews() {
        super.initViews()
        setEmptyMessage(getString(R.string.lectures_empty_message))

        // Called only after the base views and empty message are set up, so the presenter's first
        // data push finds them ready.
        presenter.onViewAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sub_favorites, container, false)

    override fun updatePlayStatus(item: LectureItem) {
        // Only redraws the matching row and changes no field, so the new play state must already
        // be on the dataset element.
        val recording = dataset.firstOrNull { it.id == item.id }
        val index = dataset.indexOf(recording)
        adapter?.notifyItemChanged(index)
    }

    override fun setCurrentFolderName(value: String) {

    }

    override fun onSwipeToRefresh() {
        presenter.onSwipeToRefresh()
    }

    override fun onPause() {
        super.onPause()
        presenter.onFragmentPause()
    }

    override fun hasHistory(): Boolean {
        return presenter.hasHistory()
    }

    override fun handleBackPress() {
        presenter.handleBackPress()
    }

    override fun onResume() {
        super.onResume()
        presenter.onFragmentResume()
    }

}
