/*
 * Declares what the main presenter can ask of its screen: enabling input, rebuilding and switching
 * tabs from LecturerSettings, showing the calendar and a chosen day's lectures, navigating to
 * login or the start screen, and driving the audio player's progress, visibility and play state.
 */
package cloud.fensalin.ygi.lecturer.view.main

import android.view.MenuItem
import cloud.fensalin.ygi.lecturer.common.mvp.IView
import cloud.fensalin.ygi.lecturer.model.vo.CalendarVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LecturerSettings

interface IMainView : IView {
    fun setViewEnabled(value: Boolean)
    fun updateTabs(value: LecturerSettings, lastTab: MainActivity.TabItem)
    fun updateTabsMenu(value: LecturerSettings, lastTab: MenuItem?)
    fun navigateTab(tab: MainActivity.TabItem)
    fun showCalendar()
    fun showedCalendar(isShowed: Boolean)
    fun showLecturesFromCalendar(day: CalendarVO)
    fun navigateToLogin()
    fun navigateToStartScreen()
    fun updateProgress(currentPosition: Int = 0, totalDuration: Int = 0)
    fun setPlayerVisibility(value: Boolean)
    fun updatePlayStatus(item: LectureItem)
    fun getMenuItemId(pos: Int): Int?
    fun getMenuItem(id: Int): MenuItem?
    fun removeNotifications()
    fun start()
    fun close()
}
