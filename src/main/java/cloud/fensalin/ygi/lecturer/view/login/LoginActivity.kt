/*
 * Hosts the login screen by turning button taps into presenter calls that carry the current field
 * text, and by carrying out the presenter's display and navigation requests. Its dependencies come
 * from a Dagger component built with this activity as the view, so the presenter field is usable
 * only after resolveDependencies has run. The activity hands itself to the presenter in onResume
 * and withdraws it in beforeStop.
 */
package cloud.fensalin.ygi.lecturer.view.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.MvpActivity
import cloud.fensalin.ygi.lecturer.view.main.MainActivity
import cloud.fensalin.ygi.lecturer.view.registration.RegistrationActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login.*

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.sdk25.coroutines.onLongClick

class LoginActivity : MvpActivity(), ILoginView {

    @Inject
    lateinit var presenter: ILoginPresenter

    private var email = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        initView()
    }

    private fun initView() {

        // The fields are read when the button is tapped, so the presenter gets whatever they hold
        // at that moment, including empty strings.
        loginButton.onClick {
            presenter.onLoginClick(getEmail(), passwordEditText.text.toString())
        }

        forgetButton.onClick {
            presenter.onForgotPasswordClick(getEmail())
        }

        headerLayout.onLongClick {
        }

        noAccountButton.onClick {
            presenter.onRegisterClick()
        }

    }

    /**
     * Reads the email field on each call instead of keeping a copy, so login and forgot-password
     * always see the same current text.
     */
    private fun getEmail() = emailEditText.text.toString()

    override fun resolveDependencies(appComponent: AppComponent) {
        // Wraps this activity in LoginModule so that ILoginView resolves to this instance, then
        // fills the @Inject presenter field.
        DaggerLoginComponent.builder().appComponent(appComponent).loginModule(LoginModule(this)).build().inject(this)
    }

    override fun onResume() {
        super.onResume()

        // The view is attached again on every resume, so the presenter gets it back after the
        // activity returns from the background.
        presenter.takeView(this)
    }

    override fun beforeStop() {
        presenter.dropView()
    }

    override fun navigateToMainScreen() {
        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of its task, so
        // pressing Back on the main screen does not return to login.
        startActivity(Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
    }

    override fun navigateToRegistrationScreen() {
        // Hides the loading overlay first so that it is not still showing when the user comes back
        // from registration.
        setProgressVisibility(false)
        startActivity(Intent(this, RegistrationActivity::class.java).apply {
            // Unlike navigateToMainScreen, the task is not cleared here, so this screen stays
            // beneath registration.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    override fun showError(message: String?) {
        // A null or blank message hides the whole error area; for example, showError(null) clears
        // it. The text is assigned in either case.
        errorLayout.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
        errorTextView.text = message
    }

    override fun setEmail(value: String) {
        // The EDITABLE buffer type lets the user change the prefilled value.
        emailEditText.setText(value, TextView.BufferType.EDITABLE)
    }

    override fun setPassword(value: String) {
        passwordEditText.setText(value, TextView.BufferType.EDITABLE)
    }

    override fun setVersion(value: String) {
        versionTextView.text = value
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes up no layout space.
        loadingLayout.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showEmailError(resId: Int) {
        // Setting the error on the field shows the resolved string as an inline error indicator.
        emailEditText.error = resources.getString(resId)
    }

    override fun showPasswordError(resId: Int) {
        passwordEditText.error = resources.getString(resId)
    }

    override fun close() {
        finish()
    }
}
