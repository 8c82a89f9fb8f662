/*
 * Callbacks from the favourites screen's tabs and register button to its presenter.
 */
package cloud.fensalin.ygi.lecturer.view.favorites

import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter

interface IFavoritesRootPresenter: IPresenter<IFavoritesRootView> {
    fun onFavouritesSelected()
    fun onRecentSelected()
    fun onDownloadsSelected()
    fun onRegisterClick()

    fun onTabSelected(id: Int)

}
