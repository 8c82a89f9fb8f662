/*
 * Shows lecture items on a favorites page and passes each user action on to an injected
 * IRecentPresenter. injectDependencies must run before createAdapter, because the adapter
 * callbacks are bound to presenter method references. initViews hooks up the register button and
 * then calls onViewAttached, and beforeDestroy calls dropView. Row updates find the item by id in
 * the shared dataset and refresh only that position.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.ListFragmentBase
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.view.lectures.LecturesListAdapter
import cloud.fensalin.ygi.lecturer.view.main.MainActivity

import javax.inject.Inject

class LatestFragment : ListFragmentBase<LectureItem>(), IRecentView {

    @Inject
    lateinit var presenter: IRecentPresenter

    override fun setCurrentFolderName(value: String) {
    }

    /**
     * Each callback is a bound method reference, so presenter is read when the adapter is created;
     * calling this before injection throws UninitializedPropertyAccessException.
     */
    override fun createAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        return LecturesListAdapter(
                dataset,
                true,
                R.layout.item_lectures_folder,
                R.layout.item_lectures_audio,
                R.layout.item_lectures_video,
                R.layout.item_lectures_pdf,
                presenter::onItemClick,
                presenter::onDownloadClick,
                presenter::onTogglePlayClick,
                presenter::onFavoriteClick,
                false
        )
    }

    override fun hasHistory(): Boolean = presenter.hasHistory()

    override fun handleBackPress() {
        presenter.handleBackPress()
    }

    override fun injectDependencies(appComponent: AppComponent) {
        DaggerRecentComponent
                .builder()
                .appComponent(appComponent)
                .recentModule(RecentModule(this))
                .build()
                .inject(this)
    }

    override fun beforeDestroy() {
        presenter.dropView()
    }

    /**
     * Does nothing when the host activity is not MainActivity.
     */
    override fun stopPlayerAudio() {
        if (activity is MainActivity) {
            (activity as MainActivity).stopPlayer()
        }
    }

    override fun showPDFContent(url: String) {
        super.showPDFContent(url)
    }

    override fun initViews() {
        super.initViews()
        // requireView throws IllegalStateException when the fragment has no view.
        requireView().findViewById<Button>(R.id.btnRegister).setOnClickListener { presenter.onRegisterClick() }
        // The button listener is in place before the presenter is told the view is ready.
        presenter.onViewAttached()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_sub_favorites, container, false)

    override fun updatePlayStatus(item: LectureItem) {
        // Example: with dataset ids [5, 7] and an item id of 7, the index is 1, so only row 1 is
        // rebound; an unknown id gives null, and indexOf then returns -1.
        val currentItem = dataset.firstOrNull { it.id == item.id }
        val currentIndex = dataset.indexOf(currentItem)
        adapter?.notifyItemChanged(currentIndex)
    }

    override fun onSwipeToRefresh() {
        presenter.onSwipeToRefresh()
    }

    override fun onPause() {
        super.onPause()
        presenter.onFragmentPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onFragmentResume()
    }

    /**
     * Each of these two methods leaves exactly one of contentView and unauthorizedView visible.
     */
    override fun showContent() {
        requireView().findViewById<LinearLayout>(R.id.contentView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.unauthorizedView).visibility = View.GONE
    }

    override fun showUnauthorized() {
        requireView().findViewById<LinearLayout>(R.id.contentView).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.unauthorizedView).visibility = View.VISIBLE
    }

    /**
     * Casts without the check used in stopPlayerAudio, so the host is assumed to be MainActivity.
     */
    override fun navigateToLogin() {
        (activity as MainActivity).navigateToLogin()
    }

    override fun showDownloadingItem(item: LectureItem) {
        val currentItem = dataset.firstOrNull { it.id == item.id }
        // The flag is set on the dataset's own element rather than on the argument, so the adapter
        // sees it when it rebinds that row.
        currentItem?.isDownloading = true
        val currentIndex = dataset.indexOf(currentItem)
        adapter?.notifyItemChanged(currentIndex)
    }
}
