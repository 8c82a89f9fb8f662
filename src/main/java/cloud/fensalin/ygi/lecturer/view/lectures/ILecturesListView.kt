/*
 * View contract for the lectures screen: refreshes single LectureItem entries, shows folder and
 * sorting state, stops audio and opens PDF content by URL.
 */
package cloud.fensalin.ygi.lecturer.view.lectures

import cloud.fensalin.ygi.lecturer.common.mvp.IHistory
import cloud.fensalin.ygi.lecturer.common.mvp.IListView
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.view.lectures.filter.SortType

interface ILecturesListView : IListView<LectureItem>, IHistory {

    fun updateItem(item: LectureItem)
    fun showDownloadingItem(item: LectureItem)
    /**
     * Declared var, so implementers must supply a setter as well as a getter.
     */
    var isRecent: Boolean

    fun setCurrentFolderVisible(value: Boolean)
    fun setCurrentFolderName(value: String)
    fun showCurrentSorting(type: SortType)
    fun stopPlayerAudio()
    fun showPDFContent(url: String)

}
