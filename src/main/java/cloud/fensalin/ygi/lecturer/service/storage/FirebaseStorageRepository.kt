/*
 * Reads and writes a Firebase Realtime Database tree for a lecturer app and exposes the results as
 * RxJava Singles and Completables. Private helpers build every node path, most of them under the
 * LECTURER node and a fixed key segment, plus userData/<uid> for favourites and users/<uid> for
 * profile data. Reads go through RxFirebase `data`, turn snapshots into LectureItem values with
 * lectureFromDataSnapshot or separate function objects, and apply the base class's scheduler
 * transformers. Several queries zip the favourites, the folder lectures and the calendar lectures
 * so that a zipper object can merge them. Search ids come from a REST service and are then matched
 * against the folder lectures.
 */
package cloud.fensalin.ygi.lecturer.service.storage

import android.content.Context
import android.widget.Toast

import cloud.fensalin.ygi.lecturer.extensions.fileType
import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LectureTime
import cloud.fensalin.ygi.lecturer.model.vo.LecturerSettings
import cloud.fensalin.ygi.lecturer.model.vo.UserData
import cloud.fensalin.ygi.lecturer.service.rest.repository.RepositoryBase
import cloud.fensalin.ygi.lecturer.service.rest.repository.SearchApiService

import com.androidhuman.rxfirebase2.database.RxFirebaseDatabase.data
import com.androidhuman.rxfirebase2.database.RxFirebaseDatabase.removeValue
import com.androidhuman.rxfirebase2.database.RxFirebaseDatabase.setValue
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class FirebaseStorageRepository @Inject constructor(private val database: FirebaseDatabase,
                                                    private val context: Context)
    : RepositoryBase(), IFirebaseStorageRepository {


    /**
     * Child node names used to build database paths; each path helper chains several of them below
     * the database root.
     */
    companion object {
        private const val USER_DATA = "userData"
        private const val FAVOURITES = "favourites"
        private const val LECTURER = "lecturer"
        private const val USERS = "users"
        private const val PACKAGE = "package"
        private const val FOLDERS = "folders"
        private const val CALENDAR = "calendar"
        private const val ANALITYCS = "analytics"
        private const val SETTINGS = "settings"
        private const val DEFAULT_IMAGE_URL = "defaultImageURL"
        private const val SPLASH_SCREEN_URL = "splashScreenURL"
        private const val IMAGE_URL = "imageURL"
        private const val CALENDAR_PACKAGE = "calendarPackage"
    }

    /**
     * Built on first use, so the REST service is only created when searchLectures runs.
     */
    private val searchService: SearchApiService by lazy { searchServiceFactory() }

    /**
     * Flips the favourite state of one lecture under userData/<uid>/favourites/<item id>. Setting
     * a favourite writes a flag, and clearing it deletes the whole node rather than writing false.
     */
    override fun toggleFavorite(user: FirebaseUser, item: LectureItem): Completable {

        val favorites = getUserFavouritesReference(user)
                ?.child(item.id)

        val completable: Completable

        if (favorites != null) {
            // The new state is the inverse of the state the caller passed in, so a stale
            // item.isFavorite toggles the wrong way. For example, isFavorite = false gives state =
            // true, which writes favourites/<id>/isFavorite = true.
            val state = !item.isFavorite

            if (state) {
                val favoriteFlag = favorites.child("isFavorite")

                completable = setValue(favoriteFlag, state)
                        .compose(applySchedulersForCompleteableTransformer())

            } else {
                // Removing the node means getFavourites no longer sees this id at all.
                completable = removeValue(favorites)
                        .compose(applySchedulersForCompleteableTransformer())
            }

        } else {
            // This is only reached if the reference chain yields null; the error is delivered
            // through the Completable and is not thrown.
            completable = Completable.error(Exception("Favorite reference is empty"))
        }

        return completable
    }

    /**
     * push() creates a new child under a generated unique key, so every call adds a separate
     * LectureTime record under the analytics node. A failed write is reported only by a short
     * Toast, and the caller gets no result.
     */
    override fun pushTime(userId: String, deviceId: String, lectureId: String, duration: Long) {
        getUsersRootReference()
                ?.push()
                ?.setValue(LectureTime(deviceId = deviceId, uid = userId, lectureId = lectureId, duration = duration))
                ?.addOnFailureListener {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                }
    }

    /**
     * Writes the fixed value "android" to users/<userId>/deviceOS under the lecturer node.
     * Repeated calls overwrite the same value.
     */
    override fun addDeviceOS(userId: String) {
        getUsersSettingsReference()
                ?.child(userId)
                ?.child("deviceOS")
                ?.setValue("android")
                ?.addOnFailureListener {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                }
    }

    /**
     * All three sources must succeed before FavouritesLecturesFunction runs, and an error from any
     * of them fails the whole Single.
     */
    override fun getFavouritesLectures(user: FirebaseUser): Single<List<LectureItem>> {
        return Single.zip(
                getFavourites(user),
                getLectures(),
                getCalendarLectures(user),
                getFavouritesLecturesFunction()

        )
    }

    /**
     * Reads every child of package/folders ordered by key and converts each child into a
     * LectureItem, with no filtering and no favourite merge.
     */
    private fun getLectures(): Single<List<LectureItem>> {
        val query = getLecturerFoldersReference()
                ?.orderByKey()

        if (query != null) {
            return data(query)
                    .map {

                        // Each child snapshot is one folder or file entry; lectureFromDataSnapshot
                        // decides which kind it is.
                        it.children.map {
                            lectureFromDataSnapshot(it)
                        }
                    }
                    .compose(applySchedulersForSingleTransformer())
        }

        return Single.error(Exception("Query is empty"))
    }

    /**
     * Reads a single folder node and lets SortFolderLecturesFunction reduce it to a String.
     */
    override fun getSortFolderLectures(id: String): Single<String> {
        val query = getSortFolderReference(id)
                ?.orderByKey()

        if (query != null) {
            return data(query)
                    .map(sortFolderLecturesFunction())
                    .compose(applySchedulersForSingleTransformer())
        }

        return Single.error(Exception("Query is empty"))
    }

    /**
     * Combines all folder lectures with the calendar lectures; LectureZipper, which holds the id,
     * picks the result.
     */
    override fun getLecture(user: FirebaseUser, id: String): Single<LectureItem> {
        return getLectures()
                .zipWith(getCalendarLectures(user), getLectureZipper(id))
    }


    /**
     * Reads the top-level users/<uid> node, not the users node kept under the lecturer path.
     */
    override fun getUserData(user: FirebaseUser): Single<UserData> {
        val ref = database.getReference(USERS).child(user.uid)

        val query = ref.orderByKey()

        return data(query)
                .map(userDataFunction())
                .compose(applySchedulersForSingleTransformer())
    }

    /**
     * Starts four separate setValue writes under the lecturer's users/<uid> node and does not wait
     * for their tasks.
     */
    override fun lastLoginDate(user: FirebaseUser, timestamp: Long, userData: UserData): Completable {
        getLecturerRootReference()
                ?.child("users")
                ?.child(user.uid)
                ?.also {

                    with(it) {

                        child("lastLoginDate")
                                .setValue(timestamp)

                        child("email")
                                .setValue(userData.email)

                        child("name")
                                .setValue(userData.name)

                        child("phone")
                                .setValue(userData.phone)
                    }

                    // Returning from inside `also` leaves the whole function, so the error below
                    // is reached only when the reference chain is null.
                    return Completable.complete()
                }

        return Completable.error(Exception("Node is empty"))
    }

    /**
     * Reads the lecturer's settings node and maps it through LecturerSettingsFunction.
     */
    override fun lecturerSettings(user: FirebaseUser): Single<LecturerSettings> {
        val query = getLecturerRootReference()
                ?.child(SETTINGS)
                ?.orderByKey()

        if (query != null) {
            return data(query)
                    .map(lecturerSettingsFunction())
                    .compose(applySchedulersForSingleTransformer())
        }

        return Single.error(Exception("Settings aren't found"))
    }

    /**
     * Reads settings/calendarPackage. The `!!` relies on the path helper returning a non-null
     * reference, which it does because every step in its chain is non-null.
     */
    override fun hasCalendarTab() = data(getHasCalendarReference()!!)
            .map(hasCalendarTabFunction())
            .compose(applySchedulersForSingleTransformer())


    /**
     * Reads package/folders/<fileId>/imageURL. urlFromDataSnapshot casts the value to String, so a
     * missing or non-string value fails the Single.
     */
    override fun getFileImageUrl(fileId: String) = data(getFolderImageURLReference(fileId)!!)
            .map { urlFromDataSnapshot(it) }
            .compose(applySchedulersForSingleTransformer())


    override fun getDefaultImageUrl() = data(getUserDefaultImageURLReference()!!)
            .map { urlFromDataSnapshot(it) }
            .compose(applySchedulersForSingleTransformer())


    override fun getSplashScreenUrl() = data(getSplashScreenURLReference()!!)
            .map { urlFromDataSnapshot(it) }
            .compose(applySchedulersForSingleTransformer())

    /**
     * Gets Lecturer folder refernce
     * Structure
     * database.reference
     * ?.child(LECTURER)
     * ?.child(lecturer id)
     * ?.child(PACKAGE)
     * ?.child(FOLDERS)
     * @return Reference to folders parent node or null
     */
    private fun getLecturerFoldersReference(): DatabaseReference? {
        return getLecturerRootReference()
                ?.child(PACKAGE)
                ?.child(FOLDERS)
    }

    /**
     * Same path as getLecturerFoldersReference with one more level for a single folder id.
     */
    private fun getSortFolderReference(id: String): DatabaseReference? {
        return getLecturerRootReference()
                ?.child(PACKAGE)
                ?.child(FOLDERS)
                ?.child(id)
    }

    /**
     * The calendar entries sit next to folders under the package node.
     */
    private fun getLecturerCalendarReference(): DatabaseReference? {
        return getLecturerRootReference()
                ?.child(PACKAGE)
                ?.child(CALENDAR)
    }

    /**
     * Every lecturer path starts here: LECTURER followed by a fixed key segment.
     */
    private fun getLecturerRootReference(): DatabaseReference? {
        return database.reference
                .child(LECTURER)
                .child("DTxuf1IzrHZR3LAmt3UQCiyyRdA2")
    }

    /**
     * Despite its name, this points to the lecturer's analytics node, which is where pushTime
     * appends entries.
     */
    private fun getUsersRootReference(): DatabaseReference? {
        return database.reference
                .child(LECTURER)
                .child("DTxuf1IzrHZR3LAmt3UQCiyyRdA2")
                .child(ANALITYCS)
    }

    /**
     * Points to the lecturer's users node, which addDeviceOS writes per user id.
     */
    private fun getUsersSettingsReference(): DatabaseReference? {
        return database.reference
                .child(LECTURER)
                .child("DTxuf1IzrHZR3LAmt3UQCiyyRdA2")
                .child(USERS)

    }

    /**
     * These URL helpers repeat the root path inline instead of calling getLecturerRootReference;
     * they resolve to the same node.
     */
    private fun getUserDefaultImageURLReference(): DatabaseReference? {
        return database.reference
                .child(LECTURER)
                .child("DTxuf1IzrHZR3LAmt3UQCiyyRdA2")
                .child(SETTINGS)
                .child(DEFAULT_IMAGE_URL)
    }

    private fun getSplashScreenURLReference(): DatabaseReference? {
        return database.reference
                .child(LECTURER)
                .child("DTxuf1IzrHZR3LAmt3UQCiyyRdA2")
                .child(SETTINGS)
                .child(SPLASH_SCREEN_URL)
    }

    private fun getFolderImageURLReference(folderId: String): DatabaseReference? {
        return database.reference
                .child(LECTURER)
                .child("DTxuf1IzrHZR3LAmt3UQCiyyRdA2")
                .child(PACKAGE)
                .child(FOLDERS)
                .child(folderId)
                .child(IMAGE_URL)
    }

    /**
     * Points to settings/calendarPackage, the value that hasCalendarTab maps.
     */
    private fun getHasCalendarReference(): DatabaseReference? {
        return database.reference
                .child(LECTURER)
                .child("DTxuf1IzrHZR3LAmt3UQCiyyRdA2")
                .child(SETTINGS)
                .child(CALENDAR_PACKAGE)
    }

    /**
     * Gets Favorites reference of the given user
     * Structure
     * database.reference
     * ?.child(USER_DATA)
     * ?.child(user.uid)
     * ?.child(FAVOURITES)
     * @return Reference to "favourites" node or null
     */
    private fun getUserFavouritesReference(user: FirebaseUser): DatabaseReference? {
        return getUserDataReference(user)
                ?.child(FAVOURITES)
    }

    /**
     * Gets User data reference of the given user
     * @return Reference to "userData" node or null
     */
    private fun getUserDataReference(user: FirebaseUser): DatabaseReference? {
        return database.reference
                .child(USER_DATA)
                .child(user.uid)
    }


    /**
     * Reads userData/<uid>/favourites ordered by key. FavouritesFunction turns the snapshot into a
     * list of id strings, which the zippers below match against lecture ids.
     */
    override fun getFavourites(user: FirebaseUser): Single<List<String>> {
        val query = getUserFavouritesReference(user)
                ?.orderByKey()

        if (query != null) {
            return data(query)
                    .map(favouritesFunction())
                    .compose(applySchedulersForSingleTransformer())
        }

        return Single.error(Exception("Favourites getting error"))
    }


    /**
     * Returns at most 10 files. It keeps only audio, PDF and video entries with a positive
     * dateAdded, sorts them with LastUploadedComparator and takes the first ten.
     */
    override fun getLastUploaded(user: FirebaseUser): Single<List<LectureItem>> {
        val query = getLecturerFoldersReference()
                ?.orderByKey()

        if (query != null) {
            return data(query)
                    .map { it.children.map { lectureFromDataSnapshot(it) } }
                    .map {
                        // Folders and any other file types are dropped. Entries with no dateAdded
                        // get 0 in lectureFromDataSnapshot and are excluded here as well.
                        it.filter {
                            (it.type == FileType.AUDIO_FILE || it.type == FileType.PDF_FILE || it.type == FileType.VIDEO_FILE) && it.dateAdded > 0L
                        }
                    }
                    .map {
                        it.sortedWith(lastUploadedComparator()).take(10)
                    }
                    .compose(applySchedulersForSingleTransformer())
        }

        return Single.error(Exception("Query is empty"))
    }


    /**
     * Lists the direct children of rootFolderId. With a signed-in user the favourites are zipped
     * in; with a null user the lectures pass through IdentityLectureTransformer.
     */
    override fun getLectures(user: FirebaseUser?, rootFolderId: String): Single<List<LectureItem>> {

        // The value stays null when user is null, which selects the elvis branch of the return
        // below.
        val favourites = user?.let {
            getFavourites(user)
        }

        val query = getLecturerFoldersReference()
                ?.orderByKey()

        val lectures = query?.let {
            data(query)
                    .map {

                        it.children
                                .filter { filterByParent(it, rootFolderId) }
                                .map { lectureFromDataSnapshot(it) }
                    }
                    .compose(applySchedulersForSingleTransformer())

        } ?: Single.error<List<LectureItem>>(Exception("Query is empty"))


        // zipWith waits for both the favourites and the lectures, so a favourites error fails the
        // listing as well.
        return favourites
                ?.zipWith(lectures, lecturesZipper())
                ?: lectures.compose(identityLectureTransformer())

    }


    /**
     * Lists what a notification points at. If notificationId is a folder, its children are
     * returned; otherwise the entry whose key equals notificationId is returned on its own.
     */
    override fun getLecturesFromNotification(user: FirebaseUser, notificationId: String): Single<List<LectureItem>> {
        val favourites = getFavourites(user)

        val query = getLecturerFoldersReference()
                ?.orderByKey()

        val lectures = query?.let {
            data(query)
                    .map {

                        val result = it.children
                                .filter { filterByParent(it, notificationId) }
                                .map { lectureFromDataSnapshot(it) }

                        // Example: if no child has parent == "abc", the entry with key "abc" is
                        // returned as a single-item list with its parent replaced.
                        if (result.isEmpty()) {

                            it.children
                                    .filter {
                                        it.key == notificationId
                                    }
                                    .map { lectureFromDataSnapshot(it) }
                                    .onEach {
                                        // Overrides the stored parent with the literal "TOP" on
                                        // the returned item.
                                        it.parent = "TOP"
                                    }

                        } else {

                            result
                        }
                    }
                    .compose(applySchedulersForSingleTransformer())

        } ?: Single.error<List<LectureItem>>(Exception("Query is empty"))

        return favourites
                .zipWith(lectures, lecturesFromNotificationZipper())
    }

    /**
     * The search service returns matching ids, and SearchLecturesZipper joins them with the full
     * folder lecture list.
     */
    override fun searchLectures(query: String): Single<List<LectureItem>> {
        return searchQuery(query)
                .zipWith(
                        getLectures(),
                        searchLecturesZipper()
                )
                .compose(applySchedulersForSingleTransformer())
    }

    /**
     * The lecturer key segment is passed to the search service along with the query text.
     */
    private fun searchQuery(query: String): Single<List<String>> {
        return searchService.searchLectures("DTxuf1IzrHZR3LAmt3UQCiyyRdA2", query)
    }

    /**
     * Gets a list of available lectures with (or non folder) structure
     * @return Single list of lectures (only non-folder types)
     */
    @Suppress("MagicNumber")
    override fun getAllNonFolderLectures(user: FirebaseUser): Single<List<LectureItem>> {

        // Zips favourites, folder lectures and uncombined calendar lectures;
        // AllNonFolderLecturesFunction does the merging and the type selection.
        return Single.zip(
                getFavourites(user),
                getLectures(),
                getRawCalendarLectures(),
                allNonFolderLecturesFunction()
        )
    }


    /**
     * True when the entry has no "type" child.
     */
    private fun filterByFile(snapshot: DataSnapshot): Boolean {

        val type = snapshot.child("type")
        return type.value == null
    }

    /**
     * Entries without a parent child count as parent "none". Because elvis binds tighter than ==,
     * this compares (value ?: "none") with parentName, so rootFolderId "none" selects top-level
     * entries. A non-string parent value throws ClassCastException.
     */
    private fun filterByParent(snapshot: DataSnapshot, parentName: String): Boolean {
        val parent = snapshot.child("parent")
        return parent.value as String? ?: "none" == parentName
    }

    /**
     * Reads the isFavorite flag, and a missing flag counts as false.
     */
    private fun filterByFavourite(snapshot: DataSnapshot): Boolean {

        val favourite = snapshot.child("isFavorite")
        return favourite.value as Boolean? ?: false
    }


    /**
     * Builds one LectureItem from a folder or file snapshot. Missing string fields become "" or
     * "none", missing numbers become 0, and the cast children must hold the expected types or a
     * ClassCastException is thrown inside the Rx map.
     */
    private fun lectureFromDataSnapshot(dataSnapshot: DataSnapshot, parentDefault: String = ""): LectureItem {

        // The key is null only for the database root, which these queries never pass.
        val id = dataSnapshot.key ?: "invalid_key"

        // Reads the child a second time inside the null check; a present non-string description
        // throws ClassCastException.
        val description = dataSnapshot
                .child("description")
                .let {
                    if (it.value != null) {
                        dataSnapshot.child("description").value as String
                    } else {
                        ""
                    }
                }

        // A missing name becomes the literal "none", unlike the other strings, which become "".
        val name = dataSnapshot
                .child("name")
                .value as String? ?: "none"

        val iconURL = dataSnapshot
                .child("iconURL")
                .value as String?

        val parent = dataSnapshot
                .child("parent")
                .value as? String ?: parentDefault

        val tmpLink = dataSnapshot
                .child("link")
                .value

        val tmpPath = dataSnapshot
                .child("path")
                .value

        val link = wrapString(dataSnapshot.child("link").value as String?)

        val path = wrapString(dataSnapshot.child("path").value as String?)

        val sort = wrapString(dataSnapshot.child("sort").value as String?)

        // duration must be stored as a String when present; a numeric duration fails the cast.
        val duration = dataSnapshot.let {
            if (it.hasChild("duration")) {
                it.child("duration").value as String
            } else {
                ""
            }
        }.let {
            wrapString(it)
        }


        // Entries without a link are folders
        val type = if (dataSnapshot.child("link").value == null) {
            FileType.FOLDER
        } else {
            path.fileType()
        }

        // Audio and PDF entries carry a size and a filesCount of 0; all other types carry a size
        // of 0 and read filesCount, which is meant for folders. Example: a folder with filesCount
        // = 7 gives size 0 and filesCount 7.
        val (size, filesCount) = if (type == FileType.AUDIO_FILE || type == FileType.PDF_FILE) {
            (dataSnapshot.child("size").value as Long? ?: 0L) to 0L
        } else {
            0L to (dataSnapshot.child("filesCount").value as? Long ?: 0L)
        }

        // An isFavorite stored on the folder entry itself is read here; the zippers can still
        // merge in the user's favourites list.
        val isFavorite = dataSnapshot.child("isFavorite").value as Boolean? ?: false


        val item = LectureItem(
                id = id,
                description = description,
                name = name,
                parent = parent,
                type = type,
                iconURL = iconURL,
                path = path,
                link = link,
                duration = duration,
                size = size,
                isFavorite = isFavorite,
                sort = sort
        ).also {
            // dateAdded must be a Long; a missing child or a null value both give 0, which
            // getLastUploaded filters out.
            item -> if (dataSnapshot.hasChild("dateAdded")){
                item.dateAdded = dataSnapshot
                        .child("dateAdded")
                        .value as Long? ?: 0
            } else {
                item.dateAdded = 0
            }
        }

        // filesCount is set after construction and narrowed to Int, so values above Int.MAX_VALUE
        // wrap around.
        item.filesCount = filesCount.toInt()

        return item
    }


    /**
     * Returns value, or default ("" unless given) when value is null.
     */
    private fun wrapString(value: String?, default: String = ""): String = value ?: default


    /**
     * Throws when the snapshot value is null or not a String; the error reaches the caller's
     * Single.
     */
    private fun urlFromDataSnapshot(dataSnapshot: DataSnapshot): String {

        return dataSnapshot.value as String
    }


    /**
     * Marks calendar lectures against the user's favourites. Both sources must succeed.
     */
    override fun getCalendarLectures(user: FirebaseUser): Single<List<LectureItem>> {
        return getFavourites(user)
                .zipWith(getRawCalendarLectures(), calendarLecturesZipper())

    }

    /**
     * Unlike the other reads, it applies no scheduler transformer, so it only runs through the
     * zips that combine it with other Singles.
     */
    private fun getRawCalendarLectures(): Single<List<LectureItem>> {
        val query = getLecturerCalendarReference()
                ?.orderByKey()

        // Falls back to an error Single instead of throwing when the calendar reference is null.
        return if (query != null) {
            data(query)
                    .map(rawCalendarLecturesFunction())
        } else {
            Single.error(Exception("Query is empty"))
        }
    }

    /**
     * Called once through the lazy searchService delegate.
     */
    private fun searchServiceFactory() = SearchServiceFactory.invoke()

    /**
     * Factories without parentheses return shared single instances; the ones with parentheses
     * build a new instance on every call.
     */
    private fun getFavouritesLecturesFunction() = FavouritesLecturesFunction

    private fun sortFolderLecturesFunction() = SortFolderLecturesFunction

    /**
     * Each call captures the requested id for this lookup.
     */
    private fun getLectureZipper(id: String) = LectureZipper(id)

    private fun userDataFunction() = UserDataFunction

    private fun lecturerSettingsFunction() = LecturerSettingsFunction

    private fun hasCalendarTabFunction() = HasCalendarTabFunction

    private fun favouritesFunction() = FavouritesFunction

    /**
     * A new comparator is built for each getLastUploaded call.
     */
    private fun lastUploadedComparator() = LastUploadedComparator()

    private fun lecturesZipper() = LecturesZipper()

    private fun identityLectureTransformer() = IdentityLectureTransformer

    private fun lecturesFromNotificationZipper() = LecturesFromNotificationZipper()

    private fun searchLecturesZipper() = SearchLecturesZipper()

    private fun allNonFolderLecturesFunction() = AllNonFolderLecturesFunction

    private fun calendarLecturesZipper() = CalendarLecturesZipper()

    private fun rawCalendarLecturesFunction() = RawCalendarLecturesFunction
}
