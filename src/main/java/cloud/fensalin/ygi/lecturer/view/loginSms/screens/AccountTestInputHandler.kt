/*
 * Suspending click handler that writes fixed test values into the account fragment's last name,
 * first name and email fields through stringText, then submits the form through notifyPresenter.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms.screens

import android.view.View
import cloud.fensalin.ygi.lecturer.extensions.stringText
import kotlinx.android.synthetic.main.fragment_login_account.*
import kotlinx.coroutines.CoroutineScope

// Fills the form with test values and submits it.
internal class AccountTestInputHandler(
        private val fragment: AccountFragment
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        fragment.lastNameEditText.stringText("Androidovich")
        fragment.firstNameEditText.stringText("Test")
        fragment.emailEditText.stringText("test@test.com")
        // Called only after all three fields are set, so the presenter reads the complete form.
        fragment.notifyPresenter()
    }
}
