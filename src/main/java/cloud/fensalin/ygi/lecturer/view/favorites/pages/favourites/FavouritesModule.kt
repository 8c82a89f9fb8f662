/*
 * Supplies the fragment as IFavouritesView and binds FavouritesPresenter to IFavouritesPresenter.
 * Under FragmentScope, each component built gets one presenter.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites

import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        FavouritesModule.Declarations::class
    ]
)
class FavouritesModule(val view: IFavouritesView) {
    @Provides
    fun provideView(): IFavouritesView = view

    @Module
    interface Declarations {
        @FragmentScope
        @Binds
        fun bindPresenter(presenter: FavouritesPresenter): IFavouritesPresenter
    }
}
