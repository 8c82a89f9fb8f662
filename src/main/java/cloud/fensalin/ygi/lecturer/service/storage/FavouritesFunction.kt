/*
 * Reads a favourites snapshot as its child keys, in snapshot order; a null key would throw.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import com.google.firebase.database.DataSnapshot

import io.reactivex.functions.Function

object FavouritesFunction : Function<DataSnapshot, List<String>> {
    override fun apply(snapshot: DataSnapshot): List<String> {
        return snapshot.children.map { doc -> doc.key!! }
    }

}
