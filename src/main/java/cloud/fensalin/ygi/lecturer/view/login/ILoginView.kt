/*
 * Declares the screen operations a login presenter can drive: showing progress and field errors,
 * filling in the email, password and version text, and moving to other screens or closing.
 */
package cloud.fensalin.ygi.lecturer.view.login

import androidx.annotation.StringRes

import cloud.fensalin.ygi.lecturer.common.mvp.IView

interface ILoginView : IView {

    fun setProgressVisibility(isVisible: Boolean)
    fun showEmailError(@StringRes resId: Int)
    fun showPasswordError(@StringRes resId: Int)
    fun navigateToMainScreen()
    fun navigateToRegistrationScreen()
    fun close()
    fun showError(message: String?)
    fun setEmail(value: String)
    fun setPassword(value: String)
    fun setVersion(value: String)
}
