/*
 * Lists two notification categories; NotificationVO's isNews checks for NEWS.
 */
package cloud.fensalin.ygi.lecturer.model.vo

enum class NotificationTopic {
  NEWS, PERSONAL
}
