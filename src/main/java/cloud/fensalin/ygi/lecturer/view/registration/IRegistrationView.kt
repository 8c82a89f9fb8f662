/*
 * Operations that drive the registration screen. They switch between three UI states, show field
 * errors by string resource, toggle progress and navigate.
 */
package cloud.fensalin.ygi.lecturer.view.registration

import androidx.annotation.StringRes

import cloud.fensalin.ygi.lecturer.common.mvp.IView

interface IRegistrationView : IView {

    enum class State {
        PENDING, INPUT, RESEND_EMAIL
    }

    fun setUIState(state: State)

    fun setupUI(email: String)

    fun showEmailError(@StringRes textResId: Int)

    fun showNameError(@StringRes textResId: Int)

    fun showPasswordError(@StringRes textResId: Int)

    fun setProgressVisibility(isVisible: Boolean)

    /**
     * The message may be null.
     */
    fun showError(message: String?)

    fun navigateToLogin()

    fun close()
}
