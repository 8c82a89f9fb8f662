/*
 * View contract that exposes the hosting Activity and receives the lecture to play.
 */
package cloud.fensalin.ygi.lecturer.view.video

import android.app.Activity
import cloud.fensalin.ygi.lecturer.common.mvp.IView
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

interface IVideoView : IView {
    val activity: Activity
    fun setLecture(item: LectureItem)
}
