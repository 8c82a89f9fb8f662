/*
 * Dagger component for the registration screen that uses bindings from AppComponent and
 * RegistrationModule to inject RegistrationActivity.
 */
package cloud.fensalin.ygi.lecturer.view.registration

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
		modules = arrayOf(RegistrationModule::class))
interface RegistrationComponent {

	fun inject(registrationActivity: RegistrationActivity)

}
