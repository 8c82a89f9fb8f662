/*
 * Gives Dagger this fragment as the view and binds the presenter interface to
 * LecturesListPresenter, kept once per fragment-scoped component.
 */
package cloud.fensalin.ygi.lecturer.view.lectures

import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [LecturesListModule.Declarations::class])
class LecturesListModule(val view: ILecturesListView) {

    @Module
    interface Declarations {
        @Binds @FragmentScope fun bindPresenter(presenter: LecturesListPresenter): ILecturesListPresenter
    }

    @Provides fun provideView(): ILecturesListView = view
}
