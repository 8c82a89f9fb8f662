/*
 * A Dagger component that injects DownloadService, taking app-wide bindings from AppComponent and
 * service-level ones from DownloadServiceModule.
 */
package cloud.fensalin.ygi.lecturer.service.download

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ServiceScope
import dagger.Component

@ServiceScope
@Component(dependencies = [AppComponent::class], modules = [DownloadServiceModule::class])
interface DownloadServiceComponent {
    fun inject(service: DownloadService)
}
