/*
 * Dagger module for the service graph: the service instance passed to the constructor is provided
 * as IPlaybackService, and the included Declarations binds PlaybackServicePresenter as
 * IPlaybackPresenter, one instance per service scope.
 */
package cloud.fensalin.ygi.lecturer.service.media

import cloud.fensalin.ygi.lecturer.common.di.scopes.ServiceScope

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [PlaybackServiceModule.Declarations::class])
class PlaybackServiceModule (val service: IPlaybackService) {

    @Module
    interface Declarations {
        @ServiceScope
        @Binds
        fun bindPresenter(presenter: PlaybackServicePresenter) : IPlaybackPresenter
    }

    @Provides
    fun providePlaybackService() : IPlaybackService {
        return service
    }
}
