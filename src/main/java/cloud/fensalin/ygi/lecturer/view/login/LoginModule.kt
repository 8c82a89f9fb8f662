/*
 * Supplies the login bindings: the view passed to the constructor, and ILoginPresenter mapped to
 * LoginPresenter through the nested Declarations module, which is pulled in by includes.
 */
package cloud.fensalin.ygi.lecturer.view.login

import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = arrayOf(LoginModule.Declarations::class))
class LoginModule(val loginView: ILoginView) {

    @Provides
    fun provideLoginView() = loginView

    @Module
    interface Declarations {
        @Binds
        @ActivityScope
        fun bindLoginPresenter(loginPresenter: LoginPresenter): ILoginPresenter
    }
}
