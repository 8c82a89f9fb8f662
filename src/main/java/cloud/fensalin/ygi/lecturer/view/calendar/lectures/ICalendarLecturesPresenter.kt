/*
 * Presenter contract for a calendar lecture list, adding bulk listened or unlistened marking.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures

import cloud.fensalin.ygi.lecturer.common.mvp.ILecturesListPresenter

interface ICalendarLecturesPresenter : ILecturesListPresenter<ICalendarLecturesView> {

    fun onReadAllLectures()

    fun onUnReadAllLectures()
}
