/*
 * Dagger component scoped to one message service, combining MessageServiceModule with the
 * dependencies that AppComponent exposes, to inject MessageService.
 */
package cloud.fensalin.ygi.lecturer.service.message

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ServiceScope
import dagger.Component

@ServiceScope
@Component(modules = [(MessageServiceModule::class)], dependencies = [(AppComponent::class)])
interface MessageServiceComponent {
    fun inject(service: MessageService)
}
