/*
 * An activity-scoped Dagger component that adds MainModule to the bindings exposed by AppComponent
 * and injects MainActivity's dependencies.
 */
package cloud.fensalin.ygi.lecturer.view.main

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [(AppComponent::class)], modules = [(MainModule::class)])
interface MainComponent {
    fun inject(activity: MainActivity)
}
