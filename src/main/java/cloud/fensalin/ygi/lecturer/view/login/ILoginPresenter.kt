/*
 * Declares the user actions the login screen forwards to a presenter that drives an ILoginView.
 */
package cloud.fensalin.ygi.lecturer.view.login

import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter

interface ILoginPresenter : IPresenter<ILoginView>{
    fun onLoginClick(email: String, password: String)
    fun onForgotPasswordClick(email: String)
    fun onRegisterClick()
    fun onBackClick()
}
