/*
 * Loads the signed-in user's calendar lectures each time the view attaches and groups them by day
 * into CalendarVO entries, each with a combined status. The grouped list is passed to the view and
 * kept in calendarData. onDateSelected reads that list to put the chosen day in the session and
 * post an EventBus event. Detaching clears the list and unregisters from EventBus, so it has to be
 * loaded again on the next attach.
 */
package cloud.fensalin.ygi.lecturer.view.calendar

import android.app.Application

import cloud.fensalin.ygi.lecturer.common.events.LectureEvent
import cloud.fensalin.ygi.lecturer.common.mvp.RxPresenter
import cloud.fensalin.ygi.lecturer.extensions.parsedMessage
import cloud.fensalin.ygi.lecturer.model.UserSession
import cloud.fensalin.ygi.lecturer.model.vo.CalendarMode
import cloud.fensalin.ygi.lecturer.model.vo.CalendarVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LectureStatus
import cloud.fensalin.ygi.lecturer.service.stats.IStats
import cloud.fensalin.ygi.lecturer.service.storage.IFirebaseStorageRepository

import com.prolificinteractive.materialcalendarview.CalendarDay

import io.reactivex.rxkotlin.plusAssign

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

class CalendarPresenter @Inject constructor(view: ICalendarView) : RxPresenter<ICalendarView>(view),
	ICalendarPresenter {
	
	@Inject
	lateinit var storageRepository: IFirebaseStorageRepository
	@Inject
	lateinit var stats: IStats
	@Inject
	lateinit var application: Application
	@Inject
	lateinit var userSession: UserSession
	
	/**
	 * Null until the first successful load and again after detach, so a date tapped in that window
	 * is ignored.
	 */
	private var calendarData: ArrayList<CalendarVO>? = null
	
	override fun onViewAttached() {
		super.onViewAttached()
		fetchData()
		// The check keeps a repeated attach from registering twice, which EventBus rejects.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
	}
	
	override fun onViewDetached() {
		super.onViewDetached()
		calendarData?.clear()
		calendarData = null
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this)
		}
	}
	
	private fun fetchData() {
		val user = userSession.user
		if (user != null) {
			view?.showContent()
			subscriptions += storageRepository.getCalendarLectures(user)
				.doOnSubscribe {
				}
				.subscribe(
					{
						// A new result replaces the earlier list wholesale; nothing is merged.
						calendarData?.clear()
						calendarData = prepareData(it)
						view?.showData(calendarData!!)
						// Falls back to DAILY when the session has no lecturer settings.
						view?.setCalendarMode(userSession.lecturerSettings?.calendarMode ?: CalendarMode.DAILY)
					},
					{
						view?.showMessage(it.parsedMessage())
					}
				)
		} else {
			view?.showUnauthorized()
		}
	}
	
	
	/**
	 * Prepare data => count viewing status for each day
	 */
	private fun prepareData(serverItems: List<LectureItem>): ArrayList<CalendarVO> {
		val hashMap: HashMap<CalendarDay, ArrayList<LectureItem>> = HashMap()
		val dates = serverItems.map {
			// A missing date part becomes 1, so items without a calendarDate all share one
			// fallback day.
			val date = CalendarDay.from(
				it.calendarDate?.year?.toInt() ?: 1, it.calendarDate?.month ?: 1,
				it.calendarDate?.monthDay ?: 1
			)
			// This overwrites each incoming item's status, so callers holding these items see the
			// change.
			it.status = stats.getStatus(it)

			if (hashMap[date] == null) {
				hashMap[date] = arrayListOf()
			}
			hashMap[date]?.add(it)
			return@map date
		}
		
		val calendarData = hashMap
		.toList()
		.map { part ->
			var inProgress = 0
			var listened = 0
			part.second.forEach {
				when (it.status) {
					LectureStatus.INPROGRESS -> inProgress += 1
					LectureStatus.NONE, LectureStatus.UNLISTENED -> Unit
					else -> listened += 1
				}
			}
			// INPROGRESS on any item wins; otherwise the day is LISTENED only if every item
			// counted as listened. For example, [LISTENED, UNLISTENED] gives 1 of 2 and so
			// UNLISTENED.
			val status: LectureStatus = if (inProgress > 0) LectureStatus.INPROGRESS
			else if (listened == part.second.size) LectureStatus.LISTENED
			else LectureStatus.UNLISTENED
			
			CalendarVO(part.first, part.second, status)
		}
		
		hashMap.clear()
		return ArrayList(calendarData)
	}
	
	override fun onDateSelected(date: CalendarDay) {
		// Days with no lectures have no entry, so selecting them does nothing.
		calendarData?.find { it.day == date }?.let {
			userSession.currentCalendarDate = it
			EventBus.getDefault().post(LectureEvent(LectureEvent.SHOW_LECTURES_FROM_DATE))
		}
	}
	
	override fun onRegisterClick() {
		view?.navigateToLogin()
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun handleEventBus(event: LectureEvent) {
	}
}
