/*
 * Presenter contract for the push-message service, bound to IMessageService and receiving Firebase
 * remote messages.
 */
package cloud.fensalin.ygi.lecturer.service.message

import cloud.fensalin.ygi.lecturer.common.mvp.IServicePresenter
import com.google.firebase.messaging.RemoteMessage

interface IMessagePresenter : IServicePresenter<IMessageService> {
    fun onMessage(message: RemoteMessage)
}
