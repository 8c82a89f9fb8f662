/*
 * Drives the email and password login screen: when the view attaches it fills the fields from
 * locally stored credentials, then on login it validates input and signs in through the auth
 * repository. On success the user goes into the shared UserSession, the credentials are saved
 * locally, and lecturer settings are loaded from storage before the view navigates to the main
 * screen. fetchSettings must run only after userSession.user is set, because it reads that user
 * with a non-null assertion. Every Rx request is added to the presenter's subscriptions container,
 * so its lifetime follows that container.
 */
package cloud.fensalin.ygi.lecturer.view.login

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.extensions.isEmail
import cloud.fensalin.ygi.lecturer.extensions.parsedMessage
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.LecturerSettings
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository

import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

class LoginPresenter @Inject constructor(view: ILoginView) : RxPresenter<ILoginView>(view), ILoginPresenter {

    @Inject
    lateinit var auth: IFirebaseAuthRepository
    @Inject
    lateinit var storage: IFirebaseStorageRepository
    @Inject
    lateinit var userSession: UserSession

    override fun onBackClick() {
        view?.close()
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Missing stored values become empty strings, so the fields are cleared rather than left
        // with stale text.
        view?.setEmail(auth.getEmailLocal() ?: "")
        view?.setPassword(auth.getPasswordLocal() ?: "")
        view?.setVersion("2.0.2")
    }

    override fun onLoginClick(email: String, password: String) {
        if (!validateCredentials(email, password)) {
            return
        }

        // Progress is shown on subscribe and hidden on dispose or on error; a successful login
        // leaves it visible while settings load and navigation happens.
        subscriptions += auth.loginWithEmailAndPassword(email, password)
                .doOnSubscribe { view?.setProgressVisibility(true) }
                .doOnDispose {
                    println("~~ doOnDispose")
                    view?.setProgressVisibility(false)
                }
                .subscribe({ user ->
                    userSession.user = user
                    println("~~ user: ${userSession.user?.uid}")
                    auth.saveCredentialsLocal(email, password)
                    fetchSettings()
                }, { e ->
                    println("~~ onError $e")
                    view?.showMessage(e.parsedMessage())
                    view?.setProgressVisibility(false)
                })
    }

    private fun fetchSettings() {
        // The assertion relies on onLoginClick having just set userSession.user; calling this
        // without a logged-in user throws.
        subscriptions += storage.lecturerSettings(userSession.user!!)
                .subscribe({ settings ->
                    println("~~ lecturerSettings: $settings")
                    userSession.lecturerSettings = settings
                    view?.navigateToMainScreen()
                }, { e ->
                    println("~~ error: $e")
                    // A settings failure does not block login: the session gets a default
                    // LecturerSettings and navigation proceeds either way.
                    userSession.lecturerSettings = LecturerSettings()

                    view?.navigateToMainScreen()
                })
    }

    override fun onForgotPasswordClick(email: String) {
        if (!validateEmail(email)) {
            return
        }

        subscriptions += auth.sendPasswordResetEmail(email)
                .doOnSubscribe { view?.setProgressVisibility(true) }
                .doOnDispose { view?.setProgressVisibility(false) }
                .subscribe({
                    // Clearing the container disposes every subscription this presenter holds, not
                    // only this reset request.
                    this.subscriptions.clear()
                    view?.showMessage("Please, check your email")
                }, { e ->
                    view?.showMessage(e.parsedMessage())
                    view?.setProgressVisibility(false)
                }
                )
    }

    /**
     * Blank and malformed addresses report the same error string; the result is true only when the
     * email is non-blank and isEmail accepts it.
     */
    private fun validateEmail(email: String): Boolean {
        return when {
            email.isBlank() -> {
                view?.showEmailError(R.string.login_email_error)
                false
            }

            !email.isEmail() -> {
                view?.showEmailError(R.string.login_email_error)
                false
            }

            else -> true
        }
    }

    override fun onRegisterClick() {
        view?.navigateToRegistrationScreen()
    }

    /**
     * validateEmail always runs and the password check runs regardless of its result, so both
     * errors can appear at once; for example, "" and "" show both errors and return false.
     */
    private fun validateCredentials(email: String, password: String): Boolean {
        var isValid = true
        isValid = isValid && validateEmail(email)

        if (password.isBlank()) {
            view?.showPasswordError(R.string.login_password_error)
            isValid = false
        }

        return isValid
    }
}
