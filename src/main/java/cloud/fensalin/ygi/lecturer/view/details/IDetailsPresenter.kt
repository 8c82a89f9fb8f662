/*
 * Presenter contract for the details screen. It joins the generic presenter, service-connector and
 * resume interfaces and adds handlers for download and removal, cover image selection, seeking,
 * play toggling, favourites, back press and playback speed choice.
 */
package cloud.fensalin.ygi.lecturer.view.details

import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter
import cloud.fensalin.ygi.lecturer.common.mvp.IResumable
import cloud.fensalin.ygi.lecturer.common.mvp.IServiceConnector

interface IDetailsPresenter : IPresenter<IDetailsView>, IServiceConnector, IResumable<IDetailsView> {
    fun onRemoveClick()
    fun onDownloadClick()
    fun fetchFileUrlImage()
    fun fetchFolderUrlImage()
    fun fetchDefaultImage()
    fun onNextSeek(): Boolean
    fun onPrevSeek(): Boolean
    fun onTogglePlayFromUI()
    fun onFavoritesClick()
    fun onUserSeek(progress: Float)
    fun onResumePlay()
    fun handleBackPress()
    fun onPlaybackSpeedChanged(index: Int)
}
