/*
 * Maps a user snapshot to UserData and does not fail on missing or wrongly typed children.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.UserData

import com.google.firebase.database.DataSnapshot

import io.reactivex.functions.Function

import java.util.Date

object UserDataFunction : Function<DataSnapshot, UserData> {

    override fun apply(snapshot: DataSnapshot): UserData {
        // as? turns a missing or non-String value into null, which then falls back to an empty
        // string.
        val phone = snapshot.child("phone").value as? String ?: ""
        val name = snapshot.child("name").value as? String ?: ""
        // Without a Long value the current time in milliseconds is used, so repeated reads of such
        // a user give different dates.
        val lastLoginDate = snapshot.child("lastLoginDate").value as? Long ?: Date().time
        val email = snapshot.child("email").value as? String ?: ""
        return UserData(
                phone = phone,
                name = name,
                lastLoginDate = lastLoginDate,
                email = email
        )
    }

}
