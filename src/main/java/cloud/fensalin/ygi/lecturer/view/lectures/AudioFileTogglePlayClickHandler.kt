/*
 * Suspending click handler for a lecture list audio row's play toggle; it passes its lecture item
 * to the holder's onTogglePlayClick callback when one is set, otherwise nothing happens.
 */
package cloud.fensalin.ygi.lecturer.view.lectures

import android.view.View
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import kotlinx.coroutines.CoroutineScope

internal class AudioFileTogglePlayClickHandler(private val holder: LecturesListAdapter.HolderForAudioFile, private val item: LectureItem,
                                        private val downloaded: Boolean)
    : suspend CoroutineScope.(View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        holder.onTogglePlayClick?.invoke(item)
    }
}
