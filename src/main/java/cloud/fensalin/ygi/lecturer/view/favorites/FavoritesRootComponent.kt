/*
 * Dagger component for the favourites screen that uses app-wide bindings and injects
 * FavoritesRootFragment once FavoritesRootModule supplies its view.
 */
package cloud.fensalin.ygi.lecturer.view.favorites

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [FavoritesRootModule::class])
interface FavoritesRootComponent {
    fun inject(fragment: FavoritesRootFragment)
}
