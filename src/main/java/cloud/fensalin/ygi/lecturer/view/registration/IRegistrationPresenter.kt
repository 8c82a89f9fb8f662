/*
 * Receives the registration screen's user actions. Only the register action carries form data
 * (email, password, name, phone).
 */
package cloud.fensalin.ygi.lecturer.view.registration

import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter

interface IRegistrationPresenter : IPresenter<IRegistrationView> {
    fun onRegisterClick(email: String,
                        password: String,
                        name: String,
                        phone: String)

    fun onResendClick()

    fun onRetryClick()

    fun onBackClick()

    fun onLoginClick()
}
