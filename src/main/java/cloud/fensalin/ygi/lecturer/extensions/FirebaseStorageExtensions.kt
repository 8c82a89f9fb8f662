/*
 * Resolves a lecture item's storage path to a download URL as an Rx Single.
 */
package cloud.fensalin.ygi.lecturer.extensions

import android.net.Uri

import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import com.google.firebase.storage.FirebaseStorage

import io.reactivex.Single

fun FirebaseStorage.getLectureItemUri(item: LectureItem): Single<Uri> {

    return Single.create<Uri> {
        // Folders and items without a path fail before any network call; exceptions thrown inside
        // Single.create reach the subscriber through onError.
        try {

            if (item.type == FileType.FOLDER)
                throw  Exception("Lecture is a folder")

            if (item.path == null)
                throw  Exception("Lecture path is Null")

            FirebaseStorage.getInstance()
                .getReference(item.path!!)
                .downloadUrl
                .addOnSuccessListener { uri ->
                    it.onSuccess(uri)
                }
                .addOnFailureListener { error ->
                    it.onError(error)
                }

        } catch (exception: Throwable) {
            throw exception
        }
    }
}
