/*
 * Dagger module that provides the view passed to its constructor and, through the included
 * Declarations interface, binds DownloadsPresenter as IDownloadsPresenter under FragmentScope.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads

import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [(DownloadsModule.Declarations::class)])
class DownloadsModule(val view: IDownloadsView) {

    @Provides
    fun provideView(): IDownloadsView = view

    @Module
    interface Declarations{

        @FragmentScope
        @Binds
        fun bindPresenter(presenter: DownloadsPresenter) : IDownloadsPresenter
    }
}
