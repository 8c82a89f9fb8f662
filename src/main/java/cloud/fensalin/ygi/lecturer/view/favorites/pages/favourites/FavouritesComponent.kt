/*
 * Dagger component for one favourites fragment. It takes app-wide bindings from AppComponent, uses
 * FavouritesModule for the view and presenter, and injects them into the fragment.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.favourites

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope
import dagger.Component

@FragmentScope
@Component(
    dependencies = [
        AppComponent::class
    ],
    modules = [
        FavouritesModule::class
    ]
)
interface FavouritesComponent {
    fun inject(fragment: FavouritesFragment)
}
