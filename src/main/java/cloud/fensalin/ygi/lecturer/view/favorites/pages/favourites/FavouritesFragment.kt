/*
 * Shows the favourite lectures in a list that can be refreshed by swiping. It passes user actions
 * and lifecycle events to an injected presenter. The base class's dataset backs the adapter. The
 * presenter calls back through IFavouritesView to mark items as playing or downloading, and the
 * fragment redraws only the matching row. Back presses and history checks go to the presenter as
 * well.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.ListFragmentBase
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.view.lectures.LecturesListAdapter
import javax.inject.Inject

class FavouritesFragment: ListFragmentBase<LectureItem>(), IFavouritesView {

    @Inject
    lateinit var presenter: IFavouritesPresenter

    override fun hasHistory(): Boolean = presenter.hasHistory()

    override fun handleBackPress() {
        presenter.handleBackPress()
    }

    /**
     * Builds a new component with a module that wraps this fragment as the view, then fills
     * presenter. This must run before any code that uses presenter.
     */
    override fun injectDependencies(appComponent: AppComponent) {
        DaggerFavouritesComponent.builder()
            .appComponent(appComponent)
            .favouritesModule(FavouritesModule(this))
            .build()
            .inject(this)
    }

    /**
     * Detaches this fragment from the presenter so that later callbacks do not reach a destroyed
     * view.
     */
    override fun beforeDestroy() {
        presenter.dropView()
    }

    override fun initViews() {
        super.initViews()
        // Clears the empty-list text and stops any leftover refresh spinner. Only then does the
        // presenter start, so data it delivers lands on a reset view.
        setEmptyMessage("")
        // view!! assumes the layout from onCreateView has already been inflated.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        presenter.onViewAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sub_favorites, container, false)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // The adapter shares the fragment's dataset list, so in-place changes to items show after
        // notifyItemChanged. The bound references read presenter immediately, so injection must
        // already have run.
        return LecturesListAdapter(
            items = dataset,
            isLatestTab = false,
            folderLayout = R.layout.item_lectures_folder,
            audioFileLayout = R.layout.item_lectures_audio,
            videoFileLayout = R.layout.item_lectures_video,
            pdfFileLayout = R.layout.item_lectures_pdf,
            onItemClick = presenter::onItemClick,
            onDownloadClick = presenter::onDownloadClick,
            onTogglePlayClick = presenter::onTogglePlayClick,
            onFavoriteClick = presenter::onFavoriteClick,
            allFolders = false
        )
    }

    override fun updatePlayStatus(item: LectureItem) {
        // Items are matched by id rather than by reference, because the presenter may pass a
        // different instance. The position of the stored instance is then redrawn.
        val originalItem = dataset.firstOrNull { it.id==item.id }
        val index = dataset.indexOf(originalItem)
        adapter?.notifyItemChanged(index)
    }

    override fun onSwipeToRefresh() {
        presenter.onSwipeToRefresh()
    }

    override fun setCurrentFolderName(value: String) {
        // The favourites fragment doesn't show that
    }

    override fun onPause() {
        super.onPause()
        presenter.onFragmentPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onFragmentResume()
    }

    override fun showDownloadingItem(lectureItem: LectureItem) {
        val originalItem = dataset.firstOrNull { it.id==lectureItem.id }
        // Sets the flag on the stored instance that the adapter binds from, not on the argument.
        originalItem?.isDownloading = true
        val index = dataset.indexOf(originalItem)
        adapter?.notifyItemChanged(index)
    }
}
