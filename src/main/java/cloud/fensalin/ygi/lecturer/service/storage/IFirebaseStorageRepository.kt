/*
 * Declares the data operations for the lecture app. Most operations are keyed by a signed-in
 * Firebase user, and a few take only an ID or nothing. Reads return RxJava Single values. Updates
 * return Completable, except addDeviceOS and pushTime, which return nothing.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LecturerSettings
import cloud.fensalin.ygi.lecturer.model.vo.UserData

import com.google.firebase.auth.FirebaseUser

import io.reactivex.Completable
import io.reactivex.Single

interface IFirebaseStorageRepository {
    /**
     * This is the only operation that accepts a null user. Every other user-scoped call requires a
     * non-null FirebaseUser.
     */
    fun getLectures(user: FirebaseUser?, rootFolderId: String): Single<List<LectureItem>>
    fun getUserData(user: FirebaseUser): Single<UserData>
    fun getAllNonFolderLectures(user: FirebaseUser): Single<List<LectureItem>>
    fun getLastUploaded(user: FirebaseUser): Single<List<LectureItem>>
    fun getFavourites(user: FirebaseUser): Single<List<String>>
    /**
     * Returns Unit rather than Completable, so callers get no completion or error signal. pushTime
     * behaves the same way.
     */
    fun addDeviceOS(userId: String)
    fun toggleFavorite(user: FirebaseUser, item: LectureItem): Completable
    fun getLecture(user: FirebaseUser, id: String): Single<LectureItem>
    fun getLecturesFromNotification(user: FirebaseUser, notificationId: String): Single<List<LectureItem>>
    fun getFavouritesLectures(user: FirebaseUser): Single<List<LectureItem>>
    fun searchLectures(query: String): Single<List<LectureItem>>
    fun getCalendarLectures(user: FirebaseUser): Single<List<LectureItem>>
    fun lecturerSettings(user: FirebaseUser): Single<LecturerSettings>
    fun hasCalendarTab(): Single<Boolean>
    fun pushTime(userId: String, deviceId: String,
                      lectureId: String, duration: Long)
    fun getSortFolderLectures(id: String): Single<String>
    fun getSplashScreenUrl(): Single<String>
    fun getFileImageUrl(folderId: String): Single<String>
    fun getDefaultImageUrl(): Single<String>
    /**
     * Takes the already-loaded UserData together with the timestamp, so callers must fetch it
     * first, for example through getUserData.
     */
    fun lastLoginDate(user: FirebaseUser, timestamp: Long, userData: UserData): Completable
}
