/*
 * Holds a user, device and lecture triple, with duration as the only reassignable field.
 */
package cloud.fensalin.ygi.lecturer.model.vo

data class LectureTime(val uid: String, val deviceId: String, val lectureId: String, var duration: Long)
