/*
 * Provides the view passed in at construction and binds DetailsPresenter as the activity-scoped
 * IDetailsPresenter, so one component yields one shared presenter.
 */
package cloud.fensalin.ygi.lecturer.view.details

import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [DetailsModule.Declarations::class])
class DetailsModule(val view: IDetailsView) {
    @Provides
    fun provideView(): IDetailsView {
        return view
    }
    @Module
    interface Declarations {
        /**
         * Binds must be declared on an abstract method, which is why it sits in a nested interface
         * that the outer module includes.
         */
        @Binds
        @ActivityScope
        fun bindPresenter(presenter: DetailsPresenter): IDetailsPresenter
    }
}
