/*
 * Screen actions sent to the presenter: flip the notification flag, log out.
 */
package cloud.fensalin.ygi.lecturer.view.more

import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter

interface Presenter: IPresenter<View> {
    fun toggleNotifications()
    fun onLogout()
}
