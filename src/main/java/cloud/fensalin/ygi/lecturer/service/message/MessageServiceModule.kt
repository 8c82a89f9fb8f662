package cloud.fensalin.ygi.lecturer.service.message

import cloud.fensalin.ygi.lecturer.common.di.scopes.ServiceScope
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * Hands the running service instance into the graph, so anything that asks for IMessageService
 * gets this object.
 */
@Module(includes = [(MessageServiceModule.Declarations::class)])
class MessageServiceModule(val service: IMessageService) {

    /**
     * The methods below return the instances to get injected.
     */
    @Provides
    fun provideMessageService(): IMessageService = service

    @Module
    interface Declarations {
        /**
         * Binds the given presenter instance to the [IMessagePresenter].
         */
        @[Binds ServiceScope]
        /**
         * Service scope keeps a single presenter for each component, so the service and anything
         * else in the graph share one instance.
         */
        fun bindPresenter(presenter: MessageServicePresenter): IMessagePresenter
    }

}
