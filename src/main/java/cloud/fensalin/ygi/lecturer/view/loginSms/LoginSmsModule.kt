/*
 * Builds the SMS login screen's graph: the view given to the constructor is provided as
 * ILoginSmsView, and LoginSmsPresenter is bound as ILoginSmsPresenter, one per activity scope.
 */
package cloud.fensalin.ygi.lecturer.view.loginSms

import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [LoginSmsModule.Declarations::class])
class LoginSmsModule(val view: ILoginSmsView) {

    @Module
    interface Declarations {

        @ActivityScope
        @Binds
        fun bindPresenter(presenter: LoginSmsPresenter): ILoginSmsPresenter

    }

    @Provides
    fun provideLoginSmsView(): ILoginSmsView = view

}
