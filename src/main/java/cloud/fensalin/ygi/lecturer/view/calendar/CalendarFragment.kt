/*
 * Fragment showing a calendar whose presenter chooses between the content and unauthorized states,
 * picks the display mode and supplies day data. After the view is created, the calendar stays
 * hidden until setCalendarMode attaches the decorators and reveals it; showData only hands lists
 * to the decorators. The presenter receives this fragment as its view on every resume and drops it
 * in beforeDestroy. Date taps and the register button are forwarded to it.
 */
package cloud.fensalin.ygi.lecturer.view.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.common.di.AppComponent
import cloud.fensalin.ygi.lecturer.common.mvp.MvpFragment
import cloud.fensalin.ygi.lecturer.model.vo.CalendarMode
import cloud.fensalin.ygi.lecturer.model.vo.CalendarVO
import cloud.fensalin.ygi.lecturer.view.calendar.ui.CalendarDayDecorator
import cloud.fensalin.ygi.lecturer.view.main.MainActivity

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener

import javax.inject.Inject

/**
 * The calendar fragment that contains the calendar view.
 */
class CalendarFragment : MvpFragment(), ICalendarView,
    OnDateSelectedListener {
  /**
   * Filled by injectDependencies through a CalendarComponent built with CalendarModule(this), so
   * the presenter is bound to this fragment as its ICalendarView.
   */
  @Inject
  lateinit var presenter: ICalendarPresenter

  /**
   * Kept across mode changes so setCalendarMode can reattach the same decorators; after initViews
   * it holds one CalendarDayDecorator.
   */
  private val decorators = ArrayList<CalendarDayDecorator>()

  /**
   * inject the dependencies.
   */
  override fun injectDependencies(appComponent: AppComponent) =
    DaggerCalendarComponent.builder()
        .appComponent(appComponent)
        .calendarModule(CalendarModule(this))
        .build()
        .inject(this)

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
        R.layout.fragment_calendar, container,
        false
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
  }

  /**
   * showContent and showUnauthorized toggle the two panels so that exactly one is visible. Both
   * need the fragment's view to exist, since requireView throws otherwise.
   */
  override fun showContent() {
    requireView().findViewById<LinearLayout>(R.id.contentView)
        .setVisibility(View.VISIBLE)
    requireView().findViewById<LinearLayout>(R.id.unauthorizedView)
        .setVisibility(View.GONE)
  }

  override fun showUnauthorized() {
    requireView().findViewById<LinearLayout>(R.id.contentView)
        .setVisibility(View.GONE)
    requireView().findViewById<LinearLayout>(R.id.unauthorizedView)
        .setVisibility(View.VISIBLE)
  }

  override fun navigateToLogin() {
    (activity as MainActivity).navigateToLogin()
  }

  /**
   * initialize the views.
   */
  private fun initViews() {
    // Hidden here so that no calendar shows before the presenter has chosen a mode.
    requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
        .setVisibility(View.GONE)
    initDecorators()

    requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
        .setOnDateChangedListener(this)
    requireView().findViewById<Button>(R.id.btnRegister)
        .setOnClickListener { presenter.onRegisterClick() }
  }

  /**
   * Initialize the decorators.
   */
  private fun initDecorators() {
    requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
        .removeDecorators()
    decorators.clear()
    decorators.add(CalendarDayDecorator(activity))
  }

  override fun showData(list: ArrayList<CalendarVO>) {
    for (decorator in decorators) decorator.data = list
  }

  override fun onDateSelected(
    widget: MaterialCalendarView,
    date: CalendarDay,
    selected: Boolean
  ) {
    presenter.onDateSelected(date)
  }

  override fun beforeDestroy() {
    for (decorator in decorators) decorator.clear()
    decorators.clear()
    presenter.dropView()
  }

  override fun setCalendarMode(mode: CalendarMode) {
    // Maps the app's mode onto the library's: DAILY shows whole MONTHS, and any other value shows
    // WEEKS.
    val m = if (mode.equals(CalendarMode.DAILY)) com.prolificinteractive.materialcalendarview.CalendarMode.MONTHS else com.prolificinteractive.materialcalendarview.CalendarMode.WEEKS
    val view = requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
    // Removing before adding keeps the decorator list from being attached twice when the mode is
    // set again.
    view.removeDecorators()
    view.addDecorators(decorators)
    view.state().edit()
        .setCalendarDisplayMode(m)
        .commit()
    // Redraws so that decorator data already passed in through showData appears under the new
    // mode.
    view.invalidateDecorators()
    requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
        .setVisibility(View.VISIBLE)
  }

  override fun onResume() {
    super.onResume()
    presenter.takeView(this)
  }
}
