/*
 * View contract for a lecture list: it shows the items, the folder name, the loading state and
 * each item's play status, and handles back history.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface ILecturesList : IView, IHistory {
    fun showData(dataList: List<LectureItem>)

    fun refreshDataList()

    fun setCurrentFolderName(value: String)

    fun setLoadingVisible(isVisible: Boolean)

    fun updatePlayStatus(item: LectureItem)
}
