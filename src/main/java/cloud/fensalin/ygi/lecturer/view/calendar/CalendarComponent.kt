/*
 * Fragment-scoped Dagger component that combines AppComponent's bindings with CalendarModule's and
 * fills CalendarFragment's injected fields.
 */
package cloud.fensalin.ygi.lecturer.view.calendar

import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.di.scopes.FragmentScope

import dagger.Component

@FragmentScope
@Component(
  dependencies = [AppComponent::class],
  modules = [CalendarModule::class]
)
interface CalendarComponent {

  fun inject(fragment: CalendarFragment)

}
