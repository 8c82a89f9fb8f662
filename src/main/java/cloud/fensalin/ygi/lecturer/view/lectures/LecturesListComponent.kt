/*
 * Dagger component that injects LecturesListFragment from LecturesListModule and what AppComponent
 * exposes, in fragment scope.
 */
package cloud.fensalin.ygi.lecturer.view.lectures

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(LecturesListModule::class))
interface LecturesListComponent {
    fun inject(fragment: LecturesListFragment)
}
