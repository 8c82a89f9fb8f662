/*
 * Receives the favourites view's events: list clicks, refreshes, and fragment resume and pause.
 * Through IHistory it also answers history and back-press queries for the fragment.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites

import cloud.fensalin.ygi.lecturer.common.mvp.IHistory
import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface IFavouritesPresenter: IPresenter<IFavouritesView>, IHistory {
    fun onSwipeToRefresh()
    fun onItemClick(item: LectureItem)
    fun onTogglePlayClick(item: LectureItem)
    fun onDownloadClick(item: LectureItem)
    fun onFragmentResume()
    fun onFragmentPause()
    fun onFavoriteClick(item: LectureItem)
}
