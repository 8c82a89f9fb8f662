/*
 * Dagger component for the video screen, scoped to one activity and built on AppComponent's
 * bindings.
 */
package cloud.fensalin.ygi.lecturer.view.video

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [VideoModule::class])
interface VideoComponent {

    fun inject(activity: VideoActivity)
}
