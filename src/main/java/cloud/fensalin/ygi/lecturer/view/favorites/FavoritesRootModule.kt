/*
 * Provides the fragment passed in as IFavoritesRootView and binds FavoritesRootPresenter as the
 * presenter, with one instance for each built component.
 */
package cloud.fensalin.ygi.lecturer.view.favorites

import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [FavoritesRootModule.Declarations::class])
class FavoritesRootModule(val view: IFavoritesRootView) {

    @Provides
    fun provideView(): IFavoritesRootView = view

    @Module
    interface Declarations {

        @FragmentScope
        @Binds
        fun bindPresenter(presenter: FavoritesRootPresenter): IFavoritesRootPresenter
    }
}
