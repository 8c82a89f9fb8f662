package cloud.fensalin.ygi.lecturer.view.loginSms.screens

import android.view.View
import kotlinx.coroutines.CoroutineScope

// Fills in a test phone number and submits it.
internal class PhoneTestInputHandler(
        private val fragment: PhoneFragment
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        fragment.setPhone("+7-900-123-4567")
        fragment.notifyPresenter()
    }
}
