/*
 * Shows a phone entry screen prefilled from fragment arguments and reports a validated number to
 * the host activity through PhoneScreenListener. newInstance stores the phone and app version in
 * the arguments bundle, and onCreate reads them back. initViews then puts them into the version
 * label and phone field once the view exists. The country code picker is bound to the phone field
 * and supplies the full number at submit time. Keyboard Done and the login button both run the
 * same check.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms.screens

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.extensions.isValidPhoneNumber
import kotlinx.android.synthetic.main.fragment_login_phone.*
import org.jetbrains.anko.sdk25.coroutines.onClick

private const val PHONE = "phone"
private const val APP_VERSION = "app_version"

class PhoneFragment : Fragment() {

    private var listener: PhoneScreenListener? = null
    /**
     * Both fields start as empty strings and are replaced in onCreate whenever arguments exist;
     * getString yields null for a missing key.
     */
    private var phone: String? = ""
    private var appVersion: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            phone = it.getString(PHONE)
            appVersion = it.getString(APP_VERSION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        versionTextView.text = "$appVersion"
        setPhone(phone!!)
        phoneEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                notifyPresenter()
            }
            false
        }
        loginButton.onClick {
            notifyPresenter()
        }
        countryCodePicker.registerPhoneNumberTextView(phoneEditText)
    }

    internal fun notifyPresenter() {
        // The number comes from the country code picker, not the raw field text. A null result, or
        // one that fails isValidPhoneNumber, puts the error on the field and skips the listener.
        val phoneNumber = countryCodePicker.getNumber()
        if (phoneNumber != null && phoneNumber.isValidPhoneNumber()) {
            listener?.onInputPhone(phoneNumber)
        } else {
            phoneEditText.error = resources.getString(R.string.registration_phone_error)
        }
    }

    internal fun setPhone(
            phone: String
    ) {
        // Editable.Factory wraps the plain string as the Editable that the EditText text property
        // expects.
        phoneEditText.text = Editable.Factory.getInstance().newEditable(phone)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host does not implement PhoneScreenListener, so a wrongly hosted fragment
        // fails at attach time.
        if (context is PhoneScreenListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement PhoneScreenListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface PhoneScreenListener {
        fun onInputPhone(
                phone: String
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(phone: String, appVersion: String): PhoneFragment {
            val fragment = PhoneFragment()
            val args = Bundle()
            args.putString(PHONE, phone)
            args.putString(APP_VERSION, appVersion)
            fragment.arguments = args
            return fragment
        }
    }
}
