/*
 * Shows an SMS code entry screen and passes a valid code to the hosting context, which must
 * implement SmsScreenListener. The code is read from one EditText, both when the keyboard's done
 * action fires and when the login button is tapped. Both routes run notifyPresenter, which checks
 * the text with isValidSms and either calls the listener or sets an error on the field. The
 * listener is set in onAttach and cleared in onDetach, so the host hears only input given while
 * the fragment is attached. setSms lets other code fill the field.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms.screens

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.extensions.isValidSms
import org.jetbrains.anko.sdk25.coroutines.onClick

class SmsFragment : Fragment() {

    private var listener: SmsScreenListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_login_sms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        view!!.findViewById<EditText>(R.id.smsEditText).setOnEditorActionListener{ _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                notifyPresenter()
            }
            // Returning false leaves the editor action unconsumed, so the default keyboard
            // handling still runs after notifyPresenter.
            false
        }

        view!!.findViewById<Button>(R.id.loginButton).onClick {
            notifyPresenter()
        }
    }

    /**
     * The view must exist here: view!! throws if this is called before onCreateView or after the
     * view is destroyed.
     */
    internal fun setSms(value: String) {
        view!!.findViewById<EditText>(R.id.smsEditText)
                .text = Editable.Factory.getInstance().newEditable(value)
    }

    internal fun notifyPresenter() {
        val sms = view!!.findViewById<EditText>(R.id.smsEditText).text.toString()
        if (sms.isValidSms()) {
            listener?.onInputSms(sms)
        } else {
            view!!.findViewById<EditText>(R.id.smsEditText).error =
                    resources.getString(R.string.registration_sms_error)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails as soon as the fragment attaches,
        // rather than silently dropping input later.
        if (context is SmsScreenListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SmsScreenListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface SmsScreenListener {
        fun onInputSms(sms: String)
    }
}
