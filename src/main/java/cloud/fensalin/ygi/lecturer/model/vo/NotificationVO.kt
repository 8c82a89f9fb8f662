/*
 * Pairs a topic with a firebase id; isNews is recomputed from topic on each read.
 */
package cloud.fensalin.ygi.lecturer.model.vo

data class NotificationVO(val topic: NotificationTopic, val firebaseId: String) {
  val isNews get() = topic == NotificationTopic.NEWS
}
