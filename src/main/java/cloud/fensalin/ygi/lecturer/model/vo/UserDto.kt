package cloud.fensalin.ygi.lecturer.model.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserDto(
        @SerializedName("id")
        var id: String,
        @SerializedName("token")
        var token: String,
        @SerializedName("display_name")
        var firstName: String,
        @SerializedName("role")
        var role: Role?,
        @SerializedName("email")
        var email: String,
        @SerializedName("phone")
        var phone: String?,
        // The photo's address as text: android.net.Uri is not Serializable.
        @SerializedName("photo")
        val photo: String?
) : Serializable {
        constructor() : this("-1", "-1", "first_name", Role.PUPIL, "email", "phone", "")

}
