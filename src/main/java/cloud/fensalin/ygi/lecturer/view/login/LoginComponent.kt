/*
 * Activity-scoped Dagger component that combines the bindings exposed by AppComponent with
 * LoginModule to inject a LoginActivity.
 */
package cloud.fensalin.ygi.lecturer.view.login

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope

import dagger.Component

@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(LoginModule::class))
@ActivityScope
interface LoginComponent {
    fun inject(loginActivity: LoginActivity)
}
