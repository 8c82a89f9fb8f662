package cloud.fensalin.ygi.lecturer.model.vo

import com.google.gson.annotations.SerializedName

enum class Role {
  @SerializedName("pupil") PUPIL,
  @SerializedName("teacher") TEACHER;

  companion object {
    // Unknown or null names fall back to PUPIL
    fun fromString(value: String?): Role {
      // Matching is case-sensitive against constant names such as "TEACHER", not the lowercase
      // serialized names.
      for (role in values()) {
        if (value == role.name) {
          return role
        }
      }
      return PUPIL
    }
  }
}
