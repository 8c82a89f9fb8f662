/*
 * Operations the start presenter calls on its screen: logo, navigation, progress indicator.
 */
package cloud.fensalin.ygi.lecturer.view.start

import cloud.fensalin.ygi.lecturer.common.mvp.IView

interface IStartView : IView {
  fun setLogo(url: String?)

  fun navigateToRegistration()

  fun navigateToLogin()

  fun navigateToMainScreen()

  fun setProgressVisibility(isVisible: Boolean)
}
