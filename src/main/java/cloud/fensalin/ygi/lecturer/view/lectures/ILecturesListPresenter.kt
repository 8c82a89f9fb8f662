/*
 * Presenter contract for a list of LectureItem values bound to ILecturesListView, adding per-item
 * actions to the inherited list, history and search operations.
 */
package cloud.fensalin.ygi.lecturer.view.lectures

import cloud.fensalin.ygi.lecturer.common.mvp.IHistory
import cloud.fensalin.ygi.lecturer.common.mvp.IListPresenter
import cloud.fensalin.ygi.lecturer.common.mvp.ISearchable
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface ILecturesListPresenter : IListPresenter<LectureItem,ILecturesListView>, IHistory,ISearchable {

    fun onFragmentPause()

    fun onFragmentResume()

    fun onDownloadClick(lectureItem: LectureItem)

    fun onTogglePlayClick(item: LectureItem)

    fun onItemClick(item: LectureItem)

    fun onFavoriteClick(item: LectureItem)

    /**
     * Takes no argument, so any chosen sort order must be held by the implementation.
     */
    fun onSortingClick()

}
