/*
 * Dagger component at fragment scope that takes its dependencies from AppComponent and
 * CalendarLecturesModule and injects CalendarLecturesFragment.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [CalendarLecturesModule::class])
interface CalendarLecturesComponent {
    fun inject(fragment: CalendarLecturesFragment)
}
