/*
 * Activity-scoped Dagger component that builds on AppComponent and LoginSmsModule to inject
 * LoginSmsActivity's fields.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [LoginSmsModule::class])
interface LoginSmsComponent {
    fun inject(activity: LoginSmsActivity)
}
