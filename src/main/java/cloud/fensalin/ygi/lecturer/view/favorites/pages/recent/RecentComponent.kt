/*
 * Dagger component, scoped to the fragment, that builds RecentModule's bindings on top of
 * AppComponent and injects them into LatestFragment.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.recent

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope

import dagger.Component

@FragmentScope
@Component(
        modules = [RecentModule::class],
        dependencies = [AppComponent::class]
)
interface RecentComponent {

    fun inject(fragment: LatestFragment)
}
