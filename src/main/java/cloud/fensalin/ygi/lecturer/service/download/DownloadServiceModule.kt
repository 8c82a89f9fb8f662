/*
 * Supplies the service passed to its constructor as IDownloadService and binds
 * DownloadServicePresenter as IDownloadPresenter, with one presenter per component under
 * ServiceScope.
 */
package cloud.fensalin.ygi.lecturer.service.download

import cloud.fensalin.ygi.lecturer.common.di.scopes.ServiceScope
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [DownloadServiceModule.Declarations::class])
class DownloadServiceModule(val service: IDownloadService) {

    @Provides
    fun provideDownloadService(): IDownloadService = service

    @Module
    interface Declarations {
        @Binds
        @ServiceScope
        fun bindPresenter(presenter: DownloadServicePresenter): IDownloadPresenter
    }
}
