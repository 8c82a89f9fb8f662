/*
 * Suspend click handler for the favourite control of a calendar audio row. It hands the bound
 * lecture to the holder's onFavoriteClick and does nothing while that callback is null. The lookup
 * happens on each tap, not when the handler is made.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures

import android.view.View
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import kotlinx.coroutines.CoroutineScope

internal class CalendarAudioFileFavoriteClickHandler(
	private val holder: CalendarLecturesListAdapter.HolderForAudioFile,
	private val item: LectureItem,
	private val downloaded: Boolean
) : suspend CoroutineScope.(View?) -> Unit {
	override suspend fun invoke(scope: CoroutineScope, view: View?) {
		this.holder.onFavoriteClick?.invoke(item)
	}
}
