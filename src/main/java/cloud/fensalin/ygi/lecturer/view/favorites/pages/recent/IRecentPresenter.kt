/*
 * Presenter contract for the recent list, adding a register-button callback.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent

import cloud.fensalin.ygi.lecturer.common.mvp.ILecturesListPresenter

interface IRecentPresenter : ILecturesListPresenter<IRecentView> {

    fun onRegisterClick()
}
