/*
 * Supplies the activity as IVideoView and binds VideoPresenter as the activity-scoped
 * IVideoPresenter, so each screen gets one presenter.
 */
package cloud.fensalin.ygi.lecturer.view.video

import cloud.fensalin.ygi.lecturer.common.di.scopes.ActivityScope
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [VideoModule.Declarations::class])
class VideoModule(val view: IVideoView) {

    @Provides
    fun provideView() = view

    @Module
    interface Declarations {

        @ActivityScope
        @Binds
        abstract fun bindPresenter(presenter: VideoPresenter): IVideoPresenter
    }
}
