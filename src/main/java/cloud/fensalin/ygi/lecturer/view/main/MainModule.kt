/*
 * Supplies the main screen's dependencies: the IMainView passed in at construction, and
 * MainPresenter bound as an activity-scoped IMainPresenter, so each component shares one presenter
 * instance.
 */
package cloud.fensalin.ygi.lecturer.view.main

import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [(MainModule.Declarations::class)])
class MainModule(val view: IMainView) {

    @Provides
    fun provideMainView(): IMainView = view

    @Module
    interface Declarations {
        @Binds
        @ActivityScope
        fun bindPresenter(presenter: MainPresenter): IMainPresenter
    }
}
