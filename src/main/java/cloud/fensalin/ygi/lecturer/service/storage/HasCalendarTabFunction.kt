/*
 * Reads the snapshot value as a Boolean; a missing or non-Boolean value makes the cast throw.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import com.google.firebase.database.DataSnapshot

import io.reactivex.functions.Function

object HasCalendarTabFunction : Function<DataSnapshot, Boolean> {

    override fun apply(snapshot: DataSnapshot): Boolean {
        return snapshot.value as Boolean
    }

}
