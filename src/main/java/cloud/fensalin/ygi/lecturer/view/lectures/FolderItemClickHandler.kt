/*
 * Suspending click handler for a lecture list folder row; it forwards its lecture item to the
 * holder's onItemClick callback when that callback is set.
 */
package cloud.fensalin.ygi.lecturer.view.lectures

import android.view.View
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import kotlinx.coroutines.CoroutineScope

internal class FolderItemClickHandler(private val holder:LecturesListAdapter.HolderForFolder,
                               private val item:LectureItem):
    suspend CoroutineScope.(View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        holder.onItemClick?.invoke(item)
    }
}
