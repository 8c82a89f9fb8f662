/*
 * Provides the start screen's view instance and binds IStartPresenter to StartPresenter for the
 * start component.
 */
package cloud.fensalin.ygi.lecturer.view.start

import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [StartModule.Declarations::class])
class StartModule(val startView: IStartView) {

    @Provides
    fun provideStartView(): IStartView {
        return startView
    }

    @Module
    interface Declarations {
        @Binds
        @ActivityScope
        fun bindStartPresenter(startPresenter: StartPresenter): IStartPresenter

    }

}
