/*
 * Supplies the fragment as the screen's View and binds MoreRootPresenter as the Presenter, one
 * instance per fragment-scoped component.
 */
package cloud.fensalin.ygi.lecturer.view.more

import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [(MoreRootModule.Declarations::class)])
class MoreRootModule(val view: View) {

    @Provides
    fun provideView(): View {
        return view
    }

    @Module
    interface Declarations {
        @Binds
        @FragmentScope
        fun bindPresenter(presenter: MoreRootPresenter): Presenter

    }
}
