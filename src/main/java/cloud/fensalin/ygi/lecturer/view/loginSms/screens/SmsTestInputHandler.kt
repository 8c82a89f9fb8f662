package cloud.fensalin.ygi.lecturer.view.loginSms.screens

import android.view.View
import kotlinx.coroutines.CoroutineScope

// Click handler that fills in a fixed code and submits it
internal class SmsTestInputHandler(private val fragment: SmsFragment) : suspend CoroutineScope.(View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        fragment.setSms("123456")
        fragment.notifyPresenter()
    }
}
