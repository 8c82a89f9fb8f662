/*
 * Screen contract: the presenter reports the stored notification flag through one callback.
 */
package cloud.fensalin.ygi.lecturer.view.more

import cloud.fensalin.ygi.lecturer.common.mvp.IView

interface View: IView {
    fun newUploadNotificationsEnabled(value: Boolean)
}
