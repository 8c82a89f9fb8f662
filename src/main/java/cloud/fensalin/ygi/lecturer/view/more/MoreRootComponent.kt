/*
 * Fragment-scoped Dagger component that combines bindings from the app component with this
 * module's and fills the fragment's injected fields.
 */
package cloud.fensalin.ygi.lecturer.view.more

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = [(AppComponent::class)], modules = [(MoreRootModule::class)])
interface MoreRootComponent {
    fun inject(fragment: MoreRootFragment)
}
