/*
 * Activity-scoped Dagger graph for the start screen, taking shared bindings from AppComponent and
 * screen bindings from StartModule.
 */
package cloud.fensalin.ygi.lecturer.view.start

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope
import dagger.Component

@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [StartModule::class]
)
interface StartComponent {
    fun inject(startActivity: StartActivity)
}
