/*
 * Commands the presenter issues to the favourites screen: show or reload data, toggle loading, and
 * redraw one item's playback or download state.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites

import cloud.fensalin.ygi.lecturer.common.mvp.IHistory
import cloud.fensalin.ygi.lecturer.common.mvp.IView
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface IFavouritesView: IView, IHistory {
    fun refreshDataList()
    fun setCurrentFolderName(value: String)
    fun setLoadingVisible(isVisible: Boolean)
    fun showData(dataList: List<LectureItem>)
    fun updatePlayStatus(item: LectureItem)
    fun showDownloadingItem(lectureItem: LectureItem)
}
