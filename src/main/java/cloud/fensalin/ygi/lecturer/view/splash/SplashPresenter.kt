/*
 * Fetches the splash image URL from storage when the view attaches and forwards it to the view. On
 * failure it falls back to the default image and hides progress.
 */
package cloud.fensalin.ygi.lecturer.view.splash

import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository

import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

class SplashPresenter @Inject constructor(view: ISplashView) : RxPresenter<ISplashView>(view), ISplashPresenter {
    @Inject
    lateinit var auth: IFirebaseAuthRepository
    @Inject
    lateinit var storage: IFirebaseStorageRepository
    @Inject
    lateinit var storageRepository: IFirebaseStorageRepository
    @Inject
    lateinit var userSession: UserSession

    override fun onViewAttached() {
        super.onViewAttached()
        fetchSplashImage()
    }


    fun fetchSplashImage() {
        view?.setProgressVisibility(true)
        // Clear current subscriptions
        subscriptions.clear()

        // The clear above disposes any earlier request, so repeated calls keep only one live
        // subscription; view?. skips the callbacks while the view is null.
        subscriptions += storageRepository
            .getSplashScreenUrl()
            .subscribe({
                view?.showSplashImage(it)
            }, {
                println("~~ error: $it")
                view?.showDefaultImage()
                view?.setProgressVisibility(false)
            })
    }
}
