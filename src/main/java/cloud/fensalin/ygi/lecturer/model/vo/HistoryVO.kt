/*
 * Pairs a folder's ID with its name.
 */
package cloud.fensalin.ygi.lecturer.model.vo

data class HistoryVO(
    val folderID: String,
    val folderName: String
)
