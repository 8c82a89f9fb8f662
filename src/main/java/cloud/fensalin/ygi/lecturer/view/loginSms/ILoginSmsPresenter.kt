/*
 * Events the SMS login screen sends to its presenter: phone entry, code check, account details,
 * back press and dialog end.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms

import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter

interface ILoginSmsPresenter: IPresenter<ILoginSmsView> {
    fun onBackPressed()
    fun verifyPhone(value: String)
    fun onEndToastSuccessRegistration()
    fun checkSms(sms: String)
    fun saveUserName(firstName: String, lastName: String, email: String)
}
