/*
 * Dagger component, scoped to a fragment, that takes bindings from AppComponent plus
 * DownloadsModule and injects them into DownloadsFragment.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [DownloadsModule::class])
interface DownloadsComponent {
    fun inject(fragment: DownloadsFragment)
}
