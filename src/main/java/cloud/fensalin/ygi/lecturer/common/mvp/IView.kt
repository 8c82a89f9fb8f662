/*
 * Base view contract that gives presenters the application and a way to show messages, either as
 * text or by resource id.
 */
package cloud.fensalin.ygi.lecturer.common.mvp

import cloud.fensalin.ygi.lecturer.LecturerApplication

interface IView {
    fun application(): LecturerApplication
    fun showMessage(message: String)
    fun showMessage(messageResId: Int)
}
