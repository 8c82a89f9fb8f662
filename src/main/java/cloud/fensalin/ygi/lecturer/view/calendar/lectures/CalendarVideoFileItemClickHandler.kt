/*
 * The holder's onItemClick is read when the click runs, not when the handler is built, so a
 * callback assigned later still receives the item, and a null one makes the click do nothing.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures

import android.view.View
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes the item click listener.
 */
internal class CalendarVideoFileItemClickHandler(
    private val holder: CalendarLecturesListAdapter.HolderForVideoFile,
    private val item: LectureItem,
    private val isDownloaded: Boolean
) : suspend CoroutineScope.(View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, itemView: View?) {
        holder.onItemClick?.invoke(item)
    }
}
