package cloud.fensalin.ygi.lecturer.service.message

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.ServiceScope
import dagger.Component

@ServiceScope
@Component(modules = [(MessageServiceModule::class)], dependencies = [(AppComponent::class)])
interface MessageServiceComponent {
    /**
     * Takes the interface type, so only members declared on IMessageService are injected through
     * this method.
     */
    fun inject(service: IMessageService)
}
