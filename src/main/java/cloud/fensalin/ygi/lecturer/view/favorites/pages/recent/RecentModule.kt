/*
 * Supplies the given view as IRecentView and binds RecentPresenter as the IRecentPresenter
 * implementation.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent

import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope

import dagger.Binds
import dagger.Provides

@dagger.Module(includes = [RecentModule.Declarations::class])
class RecentModule(val view: IRecentView) {

    @Provides
    fun provideView(): IRecentView = view

    @dagger.Module
    interface Declarations {

        /**
         * Scoped, so each RecentComponent instance reuses a single presenter.
         */
        @FragmentScope
        @Binds
        fun bindPresenter(presenter: RecentPresenter): IRecentPresenter
    }
}
