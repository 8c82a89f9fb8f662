/*
 * Click handlers the start screen forwards from its two entry buttons.
 */
package cloud.fensalin.ygi.lecturer.view.start

import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter

interface IStartPresenter: IPresenter<IStartView> {
    fun onSignUpClick()
    fun onLoginClick()
}
