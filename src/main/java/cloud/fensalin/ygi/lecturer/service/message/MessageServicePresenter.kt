/*
 * Presenter created by Dagger with the message service injected and handed to
 * ServicePresenterBase; the service releases it through dropService when destroyed.
 */
package cloud.fensalin.ygi.lecturer.service.message

import cloud.fensalin.ygi.lecturer.common.mvp.ServicePresenterBase
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class MessageServicePresenter @Inject constructor(
        service: IMessageService
) : ServicePresenterBase<IMessageService>(service), IMessagePresenter {


    override fun onMessage(message: RemoteMessage) {
    }
}
