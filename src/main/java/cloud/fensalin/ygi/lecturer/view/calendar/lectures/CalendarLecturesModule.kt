/*
 * Gives Dagger the view passed to the constructor and binds the presenter interface to
 * CalendarLecturesPresenter, one instance per fragment scope.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures

import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [CalendarLecturesModule.Declarations::class])
class CalendarLecturesModule(val view: ICalendarLecturesView) {
    @Provides
    fun provideView(): ICalendarLecturesView {
        return view
    }

    @Module
    interface Declarations {
        @FragmentScope
        @Binds
        fun bindPresenter(presenter: CalendarLecturesPresenter): ICalendarLecturesPresenter
    }
}
