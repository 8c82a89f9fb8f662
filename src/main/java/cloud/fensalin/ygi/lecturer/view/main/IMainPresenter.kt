/*
 * Declares the calls the main screen sends to its presenter: tab and menu selection, back
 * navigation, incoming news notifications, the audio player bar, logout, clearing stats, and
 * activity lifecycle events.
 */
package cloud.fensalin.ygi.lecturer.view.main

import android.view.MenuItem
import cloud.fensalin.ygi.lecturer.common.mvp.IPresenter
import cloud.fensalin.ygi.lecturer.model.vo.NotificationVO

interface IMainPresenter : IPresenter<IMainView> {
    fun onTabClicked(tab: MainActivity.TabItem)
    fun onTabClickedMenu(tab: MenuItem)
    fun onBackClick()
    fun onGetNewsNotification(notificationVO: NotificationVO)
    fun onTogglePlayClickFromBar()
    fun onOpenDetailsFromBar()
    fun onSwipePlayer()
    fun onLogoutClick()
    fun onClearStatsClick()
    fun onActivityResume()
    fun onActivityPause()
    fun onActivityDestroy()
    fun stopPlayAudioFile()
}
