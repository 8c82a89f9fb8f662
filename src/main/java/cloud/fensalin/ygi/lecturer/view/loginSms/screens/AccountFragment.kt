/*
 * Collects a first name, last name and email, validates them and passes the accepted values to the
 * hosting activity through AccountScreenListener. The host is captured in onAttach and released in
 * onDetach. The layout is inflated in onCreateView, and its views are wired in onViewCreated, once
 * the synthetic view references can resolve. Keyboard Done on either name field and the login
 * button all go through the same validation routine. A separate button opens a terms page in
 * WebViewActivity.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.extensions.isEmail
import cloud.fensalin.ygi.lecturer.extensions.isValidName
import cloud.fensalin.ygi.lecturer.extensions.stringText
import cloud.fensalin.ygi.lecturer.view.web.WebViewActivity
import kotlinx.android.synthetic.main.fragment_login_account.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class AccountFragment : Fragment() {

    private var listener: AccountScreenListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Returning false leaves the Done action unconsumed, so the keyboard's default handling
        // still runs after validation.
        firstNameEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                notifyPresenter()
            }
            false
        }
        lastNameEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                notifyPresenter()
            }
            false
        }
        loginButton.onClick {
            notifyPresenter()
        }
        termsButtons.onClick {
            // The terms page opens only while the fragment is attached to an activity; a click
            // without one does nothing.
            activity?.let {
                startActivity(WebViewActivity.getIntent(
                        it,
                        "https://site.example/static/terms_and_conditions.html",
                        "Terms",
                        false,
                        true
                ))
            }
        }
    }

    /**
     * Fields are checked in the order first name, last name, email, and checking stops at the
     * first failure, which marks only that field and sends nothing. For example, a valid first
     * name with a blank last name shows the last-name error and never checks the email.
     */
    internal fun notifyPresenter() {
            val firstName = firstNameEditText.text.toString().capitalize()
            if (!firstName.isValidName()) {
                firstNameEditText.error = resources.getString(R.string.registration_first_name_error)
                return
            }
            val lastName = lastNameEditText.text.toString().capitalize()
            if (!lastName.isValidName()) {
                lastNameEditText.error = resources.getString(R.string.registration_name_error)
                return
            }
            val email = emailEditText.text.toString()
            if (!email.isEmail()) {
                emailEditText.error = resources.getString(R.string.registration_email_error)
                return
            }
            // On success the capitalized names are written back into the fields, so the screen
            // shows exactly what was sent.
            firstNameEditText.stringText(firstName)
            lastNameEditText.stringText(lastName)
            listener?.onInputAccount(firstName, lastName, email)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host does not implement AccountScreenListener, so a wrongly hosted
        // fragment fails at attach time instead of silently dropping input.
        if (context is AccountScreenListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SmsScreenListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once the listener is cleared, later callbacks are ignored through the safe call in
        // notifyPresenter.
        listener = null
    }

    interface AccountScreenListener {
        fun onInputAccount(
                firstName: String,
                lastName: String,
                email: String
        )
    }
}
