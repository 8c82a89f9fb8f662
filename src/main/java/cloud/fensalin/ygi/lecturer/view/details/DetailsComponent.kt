/*
 * Activity-scoped Dagger component that builds details-screen objects from DetailsModule plus the
 * bindings AppComponent exposes, and injects them into DetailsActivity.
 */
package cloud.fensalin.ygi.lecturer.view.details

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [DetailsModule::class], dependencies = [AppComponent::class])
interface DetailsComponent {
    fun inject(activity: DetailsActivity)
}
