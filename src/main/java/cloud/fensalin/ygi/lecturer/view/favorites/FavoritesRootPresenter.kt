/*
 * Decides what the favourites screen shows and keeps the user session in step with the selected
 * tab. When the view attaches, it shows the unauthorized panel if the session has no user.
 * Otherwise it shows content and reselects the stored tab, which fires the fragment's tab listener
 * when that tab differs from the current one. Each folder callback writes the same constant into
 * both the folder name and the folder id.
 */
package cloud.fensalin.ygi.lecturer.view.favorites

import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.model.UserSession
import javax.inject.Inject

class FavoritesRootPresenter @Inject constructor(view: IFavoritesRootView) : RxPresenter<IFavoritesRootView>(view), IFavoritesRootPresenter {

    /**
     * This is filled by field injection after the constructor runs, so it is usable only from the
     * callbacks.
     */
    @Inject lateinit var userSession: UserSession

    override fun onFavouritesSelected() {
        setFavouriteFolder()
    }

    override fun onRecentSelected() {
        setRecentFolder()
    }

    override fun onDownloadsSelected() {
        setDownloadsFolder()
    }

    override fun onViewAttached() {
        fetchData()
    }

    /**
     * The early return leaves the tab selection and stored tab untouched for a signed-out session.
     */
    private fun fetchData() {
        if (userSession.user == null) {
            view?.showUnauthorized()
            return
        }

        view?.showContent()
        view?.selectTab(userSession.getLastFavouritesTab())
    }

    private fun setFavouriteFolder() {
        userSession.currentFolderName = "FAVOURITES"
        userSession.currentFolderId = "FAVOURITES"
    }

    private fun setRecentFolder() {
        userSession.currentFolderName = "RECENT"
        userSession.currentFolderId = "RECENT"
    }

    private fun setDownloadsFolder() {
        userSession.currentFolderName = "DOWNLOADS"
        userSession.currentFolderId = "DOWNLOADS"
    }

    /**
     * Stores the position unchanged, so it must match the fragment's tab order for selectTab to
     * restore it correctly.
     */
    override fun onTabSelected(id: Int) {
        userSession.setLastFavouritesTab(id)
    }

    override fun onRegisterClick() {
        view?.navigateToLogin()
    }
}
