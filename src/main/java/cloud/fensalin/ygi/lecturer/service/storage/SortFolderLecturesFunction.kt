/*
 * Reads a folder's sort key from its sort child and uses sortNameAsc when it is missing; a
 * non-String value throws.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import com.google.firebase.database.DataSnapshot

import io.reactivex.functions.Function

object SortFolderLecturesFunction : Function<DataSnapshot, String> {

    override fun apply(snapshot: DataSnapshot): String {
        val sort = snapshot.child("sort").value as String?
        return sort ?: "sortNameAsc"
    }

}
