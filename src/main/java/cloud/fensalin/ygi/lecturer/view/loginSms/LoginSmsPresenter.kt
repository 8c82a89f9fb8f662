/*
 * Runs phone login by SMS in three steps. verifyPhone asks the auth repository to send a code and
 * keeps the verification id. checkSms signs in with that id and the typed code, then puts the user
 * into the shared UserSession. saveUserName then writes name, email and login time to storage.
 * Each request clears earlier subscriptions first, and progress shows while it is subscribed.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms

import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.UserData
import cloud.fensalin.ygi.lecturer.service.auth.IFirebaseAuthRepository
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository
import com.androidhuman.rxfirebase2.auth.PhoneAuthCodeAutoRetrievalTimeOutEvent
import com.androidhuman.rxfirebase2.auth.PhoneAuthCodeSentEvent
import com.androidhuman.rxfirebase2.auth.PhoneAuthEvent
import com.androidhuman.rxfirebase2.auth.PhoneAuthVerificationCompleteEvent
import io.reactivex.rxkotlin.plusAssign
import java.util.Date
import javax.inject.Inject

class LoginSmsPresenter @Inject constructor(view: ILoginSmsView) : RxPresenter<ILoginSmsView>(view),
		ILoginSmsPresenter {

	@Inject lateinit var auth: IFirebaseAuthRepository
	@Inject lateinit var storage: IFirebaseStorageRepository
	@Inject lateinit var userSession: UserSession

	/**
	 * Prefills the view with the phone kept by the auth repository, or an empty string if none is
	 * stored.
	 */
	override fun onViewAttached() {
		super.onViewAttached()
		(auth.getLocalPhone() ?: "")
				.apply { view?.setup(this) }
	}

	override fun verifyPhone(value: String) {
		// Disposing earlier requests here keeps a stale verification from updating the view or
		// overwriting the stored id.
		subscriptions.clear()
		// With no activity attached, no verification starts.
		view?.getActivity()?.let {
			auth.verifyPhoneNumber(value, it)
					?.doOnSubscribe {
						view?.setProgressVisibility(true)
						view?.showError(null)
					}
					?.doOnDispose {
						view?.setProgressVisibility(false)
					}
					?.subscribe({ event: PhoneAuthEvent ->
						auth.setLocalPhone(value)
						view?.setProgressVisibility(false)
						// Only a sent code moves the flow on, and its id is what checkSms needs.
						// Completion and timeout events end silently, and any other event is shown
						// as a message.
						when (event) {
							is PhoneAuthCodeSentEvent -> {
								auth.setLocalPhoneVerificationId(event.verificationId())
								view?.navigateToSms()
							}
							is PhoneAuthVerificationCompleteEvent,
							is PhoneAuthCodeAutoRetrievalTimeOutEvent -> Unit
							else -> view?.showMessage("Undefined event for verification: $event")
						}
					}, { error: Throwable ->
						view?.showMessage(error.message ?: "Undefined error: $error")
						view?.setProgressVisibility(false)
					})
					?.apply {
						subscriptions += this
					}
		}
	}

	override fun checkSms(sms: String) {
		// Does nothing unless verifyPhone has stored a verification id earlier.
		auth.getLocalPhoneVerificationId()?.let { verificationId ->
			subscriptions.clear()
			subscriptions += auth.signIn(verificationId, sms)
					.doOnSubscribe {
						view?.setProgressVisibility(true)
						view?.showError(null)
					}
					.doOnDispose {
						view?.setProgressVisibility(false)
					}
					.subscribe({
						view?.setProgressVisibility(false)
						// The session user set here is what saveUserName needs and what makes
						// onBackPressed go to main instead of closing.
						userSession.user = it
						view?.navigateToAccount()
					}, {
						view?.setProgressVisibility(false)
						view?.showMessage(it.message ?: "Error: $it")
					})
		}
	}

	override fun saveUserName(firstName: String, lastName: String, email: String) {
		val localPhone = auth.getLocalPhone()
		// The profile is saved only when both a stored phone and a signed-in session user exist;
		// otherwise the call does nothing.
		if (localPhone != null) {
			userSession.user?.let {

				val data = UserData(localPhone, "$firstName $lastName", Date().time, email)
				auth.setLocalName("$firstName $lastName")
				auth.setLocalEmail(email)

				subscriptions.clear()
				subscriptions += storage.lastLoginDate(it, Date().time, data)
						.subscribe({
							println("~~ lastLoginDate saved: EXAMPLE_USER_UID, ${it.uid}, $data")
							view?.showToastSuccessRegistration()
						}, {
							view?.showMessage(it.message ?: "Error: $it")
						})
			}
		}
	}

	override fun onEndToastSuccessRegistration() {
		view?.navigateToMain()
	}

	override fun onBackPressed() {
		// Before sign-in, back closes the screen; after it, back leads to the main screen.
		if (userSession.user == null) {
			view?.closeScreen()
		} else {
			view?.navigateToMain()
		}
	}

}
