/*
 * Actions the favourites presenter can ask the screen to perform, including tab selection and
 * panel switching.
 */
package cloud.fensalin.ygi.lecturer.view.favorites

import cloud.fensalin.ygi.lecturer.common.mvp.IView

interface IFavoritesRootView: IView {
    fun navigateToFavorites()
    fun navigateToRecent()
    fun navigateToDownloads()
    fun selectTab(id: Int)
    fun showContent()
    fun showUnauthorized()

    fun navigateToLogin()
}
