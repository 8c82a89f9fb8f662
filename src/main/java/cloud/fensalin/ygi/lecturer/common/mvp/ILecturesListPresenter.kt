/*
 * Presenter contract for a lecture list. It receives fragment resume and pause, swipe refresh, and
 * item click, download, favorite and play toggles, and it handles back history.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface ILecturesListPresenter<in V : ILecturesList> : IPresenter<V>, IHistory {

    fun onFragmentResume()

    fun onFragmentPause()

    fun onSwipeToRefresh()

    fun onItemClick(item: LectureItem)

    fun onDownloadClick(item: LectureItem)

    fun onFavoriteClick(item: LectureItem)

    fun onTogglePlayClick(item: LectureItem)
}
