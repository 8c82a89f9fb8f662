/*
 * Suspending click handler for a calendar folder row; it forwards its lecture item to the holder's
 * onItemClick callback when that callback is set.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures

import android.view.View
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import kotlinx.coroutines.CoroutineScope

internal class CalendarFolderItemClickHandler(
	private val holder: CalendarLecturesListAdapter.HolderForFolder,
	private val item: LectureItem
) : suspend CoroutineScope.(View?) -> Unit {
	override suspend fun invoke(scope: CoroutineScope, view: View?) {
		this.holder.onItemClick?.invoke(item)
	}
}
