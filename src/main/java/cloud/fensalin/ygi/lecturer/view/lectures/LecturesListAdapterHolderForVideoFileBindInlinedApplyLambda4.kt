package cloud.fensalin.ygi.lecturer.view.lectures

import android.view.View
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import kotlinx.coroutines.CoroutineScope

// Click handler that passes the bound item to the holder's play/pause callback.
internal class LecturesListAdapterHolderForVideoFileBindInlinedApplyLambda4(private val holder: LecturesListAdapter.HolderForVideoFile, private val item: LectureItem, private val downloaded: Boolean) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        with(holder) {
            onTogglePlayClick?.invoke(item)
        }
    }
}
