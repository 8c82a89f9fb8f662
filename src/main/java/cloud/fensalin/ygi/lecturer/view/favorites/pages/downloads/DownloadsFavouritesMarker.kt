/*
 * RxJava Function that updates every item of the downloads list in place from a list of favourite
 * ids. An item is marked favourite when its id is in the list, takes current's playing state when
 * its id matches current, and is set not playing otherwise. The reference must hold a list when
 * apply runs, or the !! throws.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import io.reactivex.functions.Function

import java.util.concurrent.atomic.AtomicReference

internal class DownloadsFavouritesMarker(private val currentDownloads: AtomicReference<List<LectureItem>?>, private val current: LectureItem?) : Function<List<String>, Unit> {
    override fun apply(favouriteIds: List<String>) {
        currentDownloads.get()!!.forEach {
            item ->
            item.isFavorite = favouriteIds.contains(item.id)
            if(item.id == current?.id) item.isPlaying = current!!.isPlaying
            else item.isPlaying = false
        }
    }

}
