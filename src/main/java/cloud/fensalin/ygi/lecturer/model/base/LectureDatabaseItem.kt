/*
 * Room row in the lectures table that stores a resume position keyed by lecture id.
 */
package cloud.fensalin.ygi.lecturer.model.base

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "lectures")
data class LectureDatabaseItem(
    @PrimaryKey
    val id: String,
    var resumePosition: Int = 0
) : Serializable
