/*
 * Service-scoped Dagger component that draws on AppComponent and PlaybackServiceModule to inject a
 * PlaybackService.
 */
package cloud.fensalin.ygi.lecturer.service.media

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ServiceScope

import dagger.Component

@ServiceScope
@Component(dependencies = [AppComponent::class], modules = [PlaybackServiceModule::class])
interface PlaybackServiceComponent {
    fun inject(service: PlaybackService)
}
