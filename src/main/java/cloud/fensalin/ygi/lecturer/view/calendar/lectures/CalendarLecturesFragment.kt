/*
 * Shows a lecture list and forwards lifecycle events, swipe refresh, back presses and row clicks
 * to a presenter, which the Dagger component built in injectDependencies injects. The presenter
 * answers through showData, updatePlayStatus and showDownloadingItem, which update the inherited
 * dataset or redraw single rows. After each show or refresh, the read-all button is recomputed
 * from the statuses in the dataset.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.ListFragmentBase
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LectureStatus
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_calendar_lectures.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class CalendarLecturesFragment : ListFragmentBase<LectureItem>(), ICalendarLecturesView {
	@Inject
	lateinit var presenter: ICalendarLecturesPresenter

	private var lecturesStatus: LectureStatus = LectureStatus.NONE

	override fun hasHistory(): Boolean {
		return presenter.hasHistory()
	}

	override fun setCurrentFolderName(value: String){
		// this view shows no folder name
	}

	override fun handleBackPress() {
		presenter.handleBackPress()
	}

	override fun beforeDestroy(){
		presenter.dropView()
	}

	override fun createAdapter(): RecyclerView.Adapter<*> {
		// The four lambdas route favorite, item, play-toggle and download clicks from rows to the
		// matching presenter methods.
		return CalendarLecturesListAdapter(
				dataset,
				R.layout.item_lectures_folder,
				R.layout.item_calendar_lectures,
				R.layout.item_calendar_lectures,
				R.layout.item_calendar_lectures,
				{ presenter.onFavoriteClick(it) },
				{ presenter.onItemClick(it) },
				{ presenter.onTogglePlayClick(it) },
				{ presenter.onDownloadClick(it) }
		)
	}

	override fun injectDependencies(appComponent: AppComponent) {
		// The module is built with this fragment as its argument.
		DaggerCalendarLecturesComponent.builder()
				.appComponent(appComponent)
				.calendarLecturesModule(CalendarLecturesModule(this))
				.build()
				.inject(this)
	}

	override fun initViews() {
		super.initViews()
		val emptyText = getString(R.string.lectures_empty_message)
		setEmptyMessage(emptyText)
		presenter.onViewAttached()

		readButton.onClick {
			// The same button works both ways: while any lecture is still unfinished it marks all
			// read, otherwise it marks all unread.
			if(getLecturesStatus() == LectureStatus.UNLISTENED) presenter.onReadAllLectures()
			else presenter.onUnReadAllLectures()
		}
	}

	override fun showData(dataList: List<LectureItem>) {
		super.showData(dataList)
		// The button state depends on the dataset, so it is recomputed after every new list, as
		// refreshDataList also does.
		updateReadAllButton()
	}

	private fun updateReadAllButton(){
		val lecturesStatus = getLecturesStatus()
		var textId = R.string.read_all
		when(lecturesStatus){
			LectureStatus.NONE -> {
				// INVISIBLE rather than GONE keeps the button's space in the layout when the list
				// is empty.
				readButton.visibility = View.INVISIBLE
				textId = R.string.read_all
			}
			LectureStatus.UNLISTENED -> {
				readButton.visibility = View.VISIBLE
				textId = R.string.read_all
			}
			LectureStatus.LISTENED -> {
				readButton.visibility = View.VISIBLE
				textId = R.string.unread_all
			}
			else -> textId = R.string.read_all
		}
		readButton.setText(textId)
	}

	override fun refreshDataList() {
		super.refreshDataList()
		updateReadAllButton()
	}

	// UNLISTENED if any lecture is not yet fully listened, LISTENED otherwise, NONE for an empty list
	private fun getLecturesStatus(): LectureStatus{
		if(dataset.size == 0) return LectureStatus.NONE
		// Stops at the first unfinished item: for statuses [LISTENED, INPROGRESS] it returns
		// UNLISTENED at the second, while [LISTENED, LISTENED] yields LISTENED.
		for (item in dataset){
			if(item.status == LectureStatus.NONE
					|| item.status == LectureStatus.UNLISTENED
					|| item.status == LectureStatus.INPROGRESS){
				return LectureStatus.UNLISTENED
			}
		}
		return LectureStatus.LISTENED
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_calendar_lectures, container, false)
	}

	override fun updatePlayStatus(item: LectureItem) {
		// Matches by id, so an item instance that is not the one held in dataset still finds its
		// row.
		val found = dataset.firstOrNull { it.id == item.id }
		val index = dataset.indexOf(found)
		adapter?.notifyItemChanged(index)
	}

	override fun onSwipeToRefresh(){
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

	override fun showDownloadingItem(item: LectureItem) {
		val found = dataset.firstOrNull { it.id == item.id }
		// The flag is set on the element stored in dataset, the same list passed to the adapter,
		// and then only that row is notified.
		found?.isDownloading = true
		val index = dataset.indexOf(found)
		adapter?.notifyItemChanged(index)
	}
}
