/*
 * The presenter keeps no notification state of its own: the flag lives in UserSession and is read
 * and written through a private property, so a toggle flips the stored value directly. On attach
 * it pushes that value to the view, and logout is announced as an event on the default EventBus.
 */
package cloud.fensalin.ygi.lecturer.view.more

import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.model.UserSession

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class MoreRootPresenter @Inject constructor(view: View)
    : RxPresenter<View>(view), Presenter {

    @Inject
    lateinit var userSession: UserSession

    private var newUploadNotificationsEnabled: Boolean
        get() = userSession.newUploadNotificationsEnabled
        set(v) {
            userSession.newUploadNotificationsEnabled = v
        }

    override fun toggleNotifications() {
        newUploadNotificationsEnabled = ! newUploadNotificationsEnabled
    }

    override fun onLogout() {
        EventBus.getDefault().post(LectureEvent(LectureEvent.LOGOUT))
    }

    override fun onViewAttached() {
        super.onViewAttached()
        view?.newUploadNotificationsEnabled(newUploadNotificationsEnabled)
    }
}
