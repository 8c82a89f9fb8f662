/*
 * Callbacks the splash presenter drives: show a fetched image or the fallback, signal completion,
 * and toggle progress.
 */
package cloud.fensalin.ygi.lecturer.view.splash

import cloud.fensalin.ygi.lecturer.common.mvp.IView

interface ISplashView : IView {
    fun showSplashImage(image: String?)
    fun showDefaultImage()
    fun onImageLoadComplete()
    fun setProgressVisibility(isVisible : Boolean)
}
