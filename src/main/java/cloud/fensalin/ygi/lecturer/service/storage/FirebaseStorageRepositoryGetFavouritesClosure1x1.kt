package cloud.fensalin.ygi.lecturer.service.storage

import com.google.firebase.database.DataSnapshot

import io.reactivex.functions.Function

object FirebaseStorageRepositoryGetFavouritesClosure1x1 : Function<DataSnapshot, List<String>> {
    override fun apply(snapshot: DataSnapshot): List<String> {
        return snapshot.children.map { doc -> doc.key!! }
    }

}
