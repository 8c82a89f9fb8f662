/*
 * Registration screen that collects email, password and nickname and hands them to the injected
 * presenter when the register button is tapped. The presenter answers through the view interface
 * by switching UI state, showing errors on single fields or a general error, closing the screen,
 * or sending the user to login. Dagger fills the presenter in resolveDependencies. The view is
 * attached in onResume and detached in beforeStop, so the presenter talks to this screen only
 * between those two calls.
 */
package cloud.fensalin.ygi.lecturer.view.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.MvpActivity
import cloud.fensalin.ygi.lecturer.view.login.LoginActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_registration.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class RegistrationActivity : MvpActivity(), IRegistrationView {

	/**
	 * Set by the inject call in resolveDependencies; because it is lateinit, reading it before
	 * injection throws.
	 */
	@Inject
	lateinit var presenter: IRegistrationPresenter
	private var phoneNumber = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_registration)
		initViews()
	}

	override fun resolveDependencies(appComponent: AppComponent) {
		DaggerRegistrationComponent
				.builder()
				.appComponent(appComponent)
				.registrationModule(RegistrationModule(this))
				.build()
				.inject(this)
	}

	override fun setupUI(email: String) {
		emailEditText.setText(email, TextView.BufferType.EDITABLE)
	}

	override fun close() = finish()
	/**
	 * PENDING locks every field and both buttons while the progress overlay shows. INPUT and
	 * RESEND_EMAIL both unlock them and hide the overlay. Any other value leaves the screen as it
	 * is.
	 */
	override fun setUIState(state: IRegistrationView.State) {
		when (state) {
			IRegistrationView.State.PENDING -> {
				setProgressVisibility(true)
				emailEditText.isEnabled = false
				passwordEditText.isEnabled = false
				nicknameEditText.isEnabled = false
				registrationButton.isEnabled = false
				loginButton.isEnabled = false
			}
			IRegistrationView.State.INPUT -> {
				setProgressVisibility(false)
				emailEditText.isEnabled = true
				passwordEditText.isEnabled = true
				registrationButton.isEnabled = true
				loginButton.isEnabled = true
				nicknameEditText.isEnabled = true
			}
			IRegistrationView.State.RESEND_EMAIL -> {
				setProgressVisibility(false)
				emailEditText.isEnabled = true
				passwordEditText.isEnabled = true
				registrationButton.isEnabled = true
				loginButton.isEnabled = true
				nicknameEditText.isEnabled = true
			}
			else -> Unit
		}
	}


	/**
	 * This also flips the register button, so showing progress from anywhere blocks a second
	 * submission.
	 */
	override fun setProgressVisibility(isVisible: Boolean) {
		registrationButton.isEnabled = !isVisible
		loadingLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
	}

	override fun showEmailError(resId: Int) {
		emailEditText.error = resources.getString(resId)
	}

	override fun showPasswordError(resId: Int) {
		passwordEditText.error = resources.getString(resId)
	}

	override fun showNameError(resId: Int) {
		nicknameEditText.error = resources.getString(resId)
	}

	/**
	 * A null or blank message hides the error block, and the text is still assigned so the old
	 * message is replaced.
	 */
	override fun showError(message: String?) {
		errorLayout.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
		errorTextView.text = message
	}

	/**
	 * NEW_TASK together with CLEAR_TASK empties the current task before login starts, so Back from
	 * login does not return to this screen.
	 */
	override fun navigateToLogin() {
		val intent = Intent(this, LoginActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
		startActivity(intent)
	}

	override fun beforeStop() = presenter.dropView()

	/**
	 * The field values are read when the button is tapped, not when this method runs, so later
	 * edits are picked up.
	 */
	private fun initViews() {
		registrationButton.onClick {
			with(presenter) {
				onRegisterClick(emailEditText.text.toString(),
								passwordEditText.text.toString(),
								nicknameEditText.text.toString(),
								phoneNumber)
			}
		}

		loginButton.onClick {  }
		retryButton.onClick {
			presenter.onRetryClick()
		}
		hasAccountButton.onClick { navigateToLogin() }


	}

	/**
	 * Attaching on every resume gives the presenter the view back after each beforeStop detach.
	 */
	override fun onResume() {
		super.onResume()
		presenter.takeView(this)
	}
}
