/*
 * Supplies the activity as ISplashView and binds SplashPresenter, whose constructor takes that
 * view, as the single ISplashPresenter per component.
 */
package cloud.fensalin.ygi.lecturer.view.splash

import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(
        includes = [SplashModule.Declarations::class]
)
class SplashModule(val view: ISplashView) {
    @Provides
    fun provideView() = view

    @Module
    interface Declarations {
        @Binds
        @ActivityScope
        fun bindPresenter(presenter: SplashPresenter): ISplashPresenter
    }
}
