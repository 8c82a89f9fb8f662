/*
 * View contract that lets the presenter switch between the content and unauthorized panels, go to
 * login, mark downloads and open PDFs.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent

import cloud.fensalin.ygi.lecturer.common.mvp.ILecturesList
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface IRecentView : ILecturesList {

    fun showContent()
    fun showUnauthorized()
    fun navigateToLogin()
    fun showDownloadingItem(item: LectureItem)
    fun stopPlayerAudio()
    fun showPDFContent(url: String)
}
