/*
 * Drives a sign-up screen: validated form input starts account creation, then a verification
 * email, then a write of name and phone, and finally navigation to login. Each step is an Rx
 * subscription added to the shared subscriptions container and started from the previous step's
 * success callback, so the order is fixed. The fields name, phone, email, password and user carry
 * data between the steps. The view's state moves between INPUT, PENDING and RESEND_EMAIL as steps
 * start, succeed or fail.
 */
package cloud.fensalin.ygi.lecturer.view.registration

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.extensions.isEmail
import cloud.fensalin.ygi.lecturer.extensions.parsedMessage
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository

import com.google.firebase.auth.FirebaseUser

import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

class RegistrationPresenter @Inject constructor(view: IRegistrationView) : RxPresenter<IRegistrationView>(view), IRegistrationPresenter {

    /**
     * Set when account creation succeeds. While it is null, sendEmailVerification falls back to
     * INPUT. It is reset when the view detaches.
     */
    var user: FirebaseUser? = null
    /**
     * These are assigned only after validation passes in onRegisterClick, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var name: String
    lateinit var phone: String
    lateinit var email: String
    lateinit var password: String

    @Inject lateinit var auth: IFirebaseAuthRepository
    @Inject lateinit var userSession: UserSession

    override fun onViewAttached() {
        super.onViewAttached()
        view?.setUIState(IRegistrationView.State.INPUT)
        // With no user held, as on a fresh attach, setupUI receives an empty string.
        val userEmail = user?.email ?: ""
        view?.setupUI(userEmail)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        user = null
    }

    override fun onBackClick() {
        view?.close()
    }

    override fun onLoginClick() {
        view?.navigateToLogin()
    }


    override fun onRegisterClick(email: String, password: String, name: String, phone: String) {
        // Fields are overwritten only when every check passes, so a rejected attempt keeps the
        // previous values.
        if (validateCredentials(email, password, name, phone)) {
            this.name = name
            this.phone = phone
            this.email = email
            this.password = password
            createUser()
        }
    }

    private fun createUser() {
        // Clearing disposes any earlier in-flight creation chain. Its doOnDispose restores
        // progress and INPUT before the new chain's doOnSubscribe sets PENDING.
        subscriptions.clear()
        subscriptions += auth.createUserWithEmailAndPassword(email, password)
                .doOnSubscribe({
                    view?.setProgressVisibility(true)
                    view?.showError(null)
                    view?.setUIState(IRegistrationView.State.PENDING)
                })
                .doOnDispose {
                    view?.setProgressVisibility(false)
                    view?.setUIState(IRegistrationView.State.INPUT)
                }
                .subscribe({ firebaseUser ->
                    view?.showMessage("User registered!")
                    user = firebaseUser
                    userSession.user = firebaseUser
                    // Credentials are stored only after the account was created, so a rejected
                    // sign-up stores nothing.
                    auth.saveCredentialsLocal(email, password)
                    sendEmailVerification()
                }, { throwable ->
                    view?.showMessage(throwable.parsedMessage())
                    // The error path restores the UI itself, because doOnDispose runs on disposal
                    // and not on failure.
                    view?.setUIState(IRegistrationView.State.INPUT)
                    view?.setProgressVisibility(false)
                })
    }

    override fun onRetryClick() {
    }

    override fun onResendClick() {
        // This reuses the held user, which stays set after a failed send until the view detaches.
        sendEmailVerification()
    }

    private fun sendEmailVerification() {
        if (user == null) {
            view?.setUIState(IRegistrationView.State.INPUT)
            return
        }
        subscriptions += auth.sendEmailVerification(user!!)
                .subscribe({
                    view?.showMessage("Check your email!")
                    // The registration chain has completed, so clearing cannot reach its
                    // doOnDispose: the progress bar is hidden and the UI returned to INPUT here,
                    // before the profile write starts. Clearing drops the finished subscriptions.
                    view?.setUIState(IRegistrationView.State.INPUT)
                    subscriptions.clear()
                    writeFieldsToDatabase(name, phone)
                }, { throwable ->
                    view?.showMessage(throwable.parsedMessage())
                    // RESEND_EMAIL offers the resend action, which routes back here through
                    // onResendClick.
                    view?.setUIState(IRegistrationView.State.RESEND_EMAIL)
                })
    }

    /**
     * Writes the extended profile data (name, phone) of the registered user.
     */
    private fun writeFieldsToDatabase(name: String, phone: String) {
        val data = ExtendedFirebaseUserData(name, phone)
        subscriptions += auth.writeExtendUserData(user!!, data)
                .subscribe({
                    // Finished subscriptions are dropped before leaving the screen.
                    subscriptions.clear()
                    view?.navigateToLogin()
                }, { throwable ->
                    view?.showMessage(throwable.parsedMessage())
                    // A failed profile write also lands on RESEND_EMAIL, so resending re-runs
                    // verification and then this write.
                    view?.setUIState(IRegistrationView.State.RESEND_EMAIL)
                })
    }

    /**
     * Every field is checked even after one fails, so all errors show at once. For example, a
     * blank password with name "J" shows both errors and returns false.
     */
    private fun validateCredentials(email: String, password: String, name: String, phone: String): Boolean {
        var isValid = true
        if (email.isBlank()) {
            view?.showEmailError(R.string.registration_email_error)
            isValid = false
        } else if (email.isEmail()) {
            isValid = true
        } else {
            view?.showEmailError(R.string.registration_email_error)
            isValid = false
        }

        if (password.isBlank()) {
            view?.showPasswordError(R.string.registration_password_error)
            isValid = false
        }

        // The blank test catches whitespace-only names such as two spaces, which pass the length
        // check.
        if (name.isBlank() || name.length < 2) {
            view?.showNameError(R.string.registration_name_error)
            isValid = false
        }

        return isValid
    }
}
