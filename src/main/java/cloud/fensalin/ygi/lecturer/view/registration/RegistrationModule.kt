/*
 * Provides the view passed in at construction and binds the presenter interface to
 * RegistrationPresenter, which Dagger creates itself.
 */
package cloud.fensalin.ygi.lecturer.view.registration

import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = arrayOf(RegistrationModule.Declarations::class))
class RegistrationModule(val registrationView: IRegistrationView) {

	@Provides
	fun provideRegistrationView() = registrationView

	// Interface serves us to create abstract methods
	@Module
	interface Declarations {

		/**
		 * ActivityScope keeps one presenter for each component instance.
		 */
		@Binds
		@ActivityScope
		fun bindRegistrationPresenter(registrationPresenter: RegistrationPresenter): IRegistrationPresenter
	}
}
