/*
 * Calls the SMS login presenter makes on its screen: page navigation, error and progress display,
 * the success dialog, closing, and access to the host Activity.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms

import android.app.Activity

import cloud.fensalin.ygi.lecturer.common.mvp.IView

interface ILoginSmsView : IView {
    fun setup(phone: String)
    fun navigateToSms()
    fun navigateToAccount()
    fun navigateToMain()
    fun showError(message: String?)
    fun setProgressVisibility(isVisible: Boolean)
    fun showToastSuccessRegistration()
    fun closeScreen()
    fun getActivity(): Activity
}
