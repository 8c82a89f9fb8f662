/*
 * Dagger module that supplies the fragment's ICalendarView from its constructor argument. It binds
 * CalendarPresenter as the fragment-scoped ICalendarPresenter, so each component reuses a single
 * presenter instance.
 */
package cloud.fensalin.ygi.lecturer.view.calendar

import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [CalendarModule.Declarations::class])
class CalendarModule(val view: ICalendarView) {

  @Module
  interface Declarations {

    @FragmentScope
    @Binds
    fun bindPresenter(presenter: CalendarPresenter): ICalendarPresenter
  }

  @Provides
  fun provideView(): ICalendarView = view
}
