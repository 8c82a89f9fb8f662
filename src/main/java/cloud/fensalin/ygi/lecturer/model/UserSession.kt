/*
 * Keeps session state for the user in plain in-memory fields: the auth token, folder navigation,
 * history and the active lecture. It also persists a few choices in a private SharedPreferences
 * file: the last tab, the favourites tab, playback speed, the last played lecture and the
 * upload-notification flag. Persisted values are read from that file on every access rather than
 * cached in fields. Playback speed is stored as a float and mapped back to one of the fixed speed
 * options. Changing the notification flag stores it and then re-syncs the news-topic subscription.
 */
package cloud.fensalin.ygi.lecturer.model

import android.content.Context
import android.content.SharedPreferences
import android.view.MenuItem

import cloud.fensalin.ygi.lecturer.Constants
import cloud.fensalin.ygi.lecturer.model.vo.CalendarVO
import cloud.fensalin.ygi.lecturer.model.vo.HistoryVO
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LecturerSettings
import cloud.fensalin.ygi.lecturer.model.vo.NotificationVO
import cloud.fensalin.ygi.lecturer.model.vo.PlaybackSpeedVO
import cloud.fensalin.ygi.lecturer.view.main.MainActivity

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import javax.inject.Inject

class UserSession @Inject constructor(
    private val context: Context,
    private val gson: Gson
) {
    var user: FirebaseUser? = null
    var authToken: String? = null
    var isPrepared: Boolean = false
    /**
     * Both folder ids default to "TOP"; isCurrentFolderFromCalendar and
     * isCurrentFolderFromFavourites compare currentFolderId with "CALENDAR" and "FAVOURITES".
     */
    var currentFolderId: String = "TOP"
    var currentFolderName: String = "TOP"
    var currentLecturesFolderId: String = "TOP"
    var currentLecturesFolderName: String = "TOP"
    /**
     * lastHistory returns the final entry of this list, or null when it is empty; clearHistory
     * empties it.
     */
    var history: ArrayList<HistoryVO> = arrayListOf()
    var lastNotification: NotificationVO? = null
    var lecturerSettings: LecturerSettings? = null
    var currentCalendarDate: CalendarVO? = null
    private val userSessionPreferencesId = "userSessionPreferencesId"
    private val lastTabId = "lastTabId"
    private val lastFavouritesTabId = "lastFavouritesTabId"
    private val playbackSpeedId = "playbackSpeedId"
    val speeds = arrayOf(
        PlaybackSpeedVO(0.5f, "0.50x"),
        PlaybackSpeedVO(0.75f, "0.75x"),
        PlaybackSpeedVO(1.0f, "1x"),
        PlaybackSpeedVO(1.25f, "1.25x"),
        PlaybackSpeedVO(1.5f, "1.50x"),
        PlaybackSpeedVO(2.0f, "2x")
    )
    /**
     * Index 2 is the 1.0f entry, which getSpeedByValue returns whenever a stored float matches no
     * entry.
     */
    private val defaultSpeed = speeds[2]
    var activeLectureItem: LectureItem? = null
    var activeLectureItemResumePosition: Int = 0
    var resumeAfterRestartApplied: Boolean = false

    /**
     * Fetches the private preferences file on each access; every persisted setting below reads and
     * writes through it.
     */
    private val preferences: SharedPreferences
        get() {
            return context.getSharedPreferences(userSessionPreferencesId, Context.MODE_PRIVATE)
        }

    val hasNewsNotification: Boolean
        get() {
            return lastNotification?.isNews ?: false
        }

    /**
     * Resets only authToken and user; folder state, history and stored preferences are kept.
     */
    fun clear() {
        authToken = null
        user = null
    }

    val lastHistory: HistoryVO?
        get() {
            if (history.size > 0) {
                return history.last()
            }
            return null
        }

    /**
     * Stores the item as Gson JSON under "MyObject", and null stores an empty string; commit
     * writes synchronously, unlike the apply calls elsewhere.
     */
    fun saveLastPlayedLecture(lectureItem: LectureItem?) {
        val gson = Gson()
        lectureItem?.let {
            val json = gson.toJson(it)
            preferences.edit().putString("MyObject", json).commit()
        } ?: run {
            preferences.edit().putString("MyObject", "").commit()
        }

    }

    fun getSavedLecture(): LectureItem? {
        val gson = Gson()
        val json = preferences.getString("MyObject", "")
        // A missing key also yields "" through the default, so both an absent key and a cleared
        // save return null.
        return if (json != "") {
            gson.fromJson<LectureItem>(json, LectureItem::class.java)
        } else {
            null
        }
    }

    val isCurrentFolderFromCalendar: Boolean
        get() {
            return currentFolderId == "CALENDAR"
        }

    val isCurrentFolderFromFavourites: Boolean
        get() {
            return currentFolderId == "FAVOURITES"
        }

    fun clearHistory() {
        history.clear()
    }

    fun setLastTab(value: MainActivity.TabItem) {
        preferences.edit().putInt(lastTabId, value.itemId).apply()
    }

    /**
     * Writes the same key as setLastTab, so whichever call ran last decides what getLastTab and
     * lastMenu return.
     */
    fun setLastTabMenu(value: MenuItem) {
        preferences.edit().putInt(lastTabId, value.itemId).apply()
    }

    fun getLastTab(): MainActivity.TabItem {
        // -1 is what gets passed on when no tab was ever stored.
        val value = preferences.getInt(lastTabId, -1)
        return MainActivity.TabItem.fromRaw(value)
    }

    val lastMenu: Int
        get() {
            return preferences.getInt(lastTabId, -1)
        }

    var playbackSpeed: PlaybackSpeedVO
        get() {
            // The default 1f matches the 1x entry, so with nothing stored this returns
            // defaultSpeed.
            val speedSaved = preferences.getFloat(playbackSpeedId, 1f)
            return getSpeedByValue(speedSaved)
        }
        set(value) {
            preferences.edit().putFloat(playbackSpeedId, value.speed).apply()
        }

    // Unknown speed values fall back to the default speed
    private fun getSpeedByValue(raw: Float): PlaybackSpeedVO {
        speeds.forEach {
            // Exact float equality: a stored 1.25f matches "1.25x", while 1.3f matches nothing and
            // falls to defaultSpeed.
            if (it.speed == raw) {
                return it
            }
        }
        return defaultSpeed
    }

    fun setPlaybackSpeed(value: Float) {
        // Snaps a raw float to a listed option before storing, so an unlisted value such as 3.0f
        // saves 1.0f.
        playbackSpeed = getSpeedByValue(value)
    }

    fun setLastFavouritesTab(value: Int) {
        preferences.edit().putInt(lastFavouritesTabId, value).apply()
    }

    fun getLastFavouritesTab(): Int {
        // Returns 0 when no favourites tab was ever stored.
        return preferences.getInt(lastFavouritesTabId, 0)
    }

    var newUploadNotificationsEnabled: Boolean
        get() = preferences.getBoolean("newUploadNotificationsEnabled", true)
        set(value) {
            preferences.edit().putBoolean("newUploadNotificationsEnabled", value).apply()
            // Runs after the write, because updateFirebaseSubscriptions reads the flag back from
            // preferences.
            updateFirebaseSubscriptions()
        }

    /**
     * Subscribes to or unsubscribes from the news topic to match the stored flag; storing the flag
     * alone does not change the subscription.
     */
    fun updateFirebaseSubscriptions() {
        println("~~ updateFirebaseSubscriptions: $newUploadNotificationsEnabled")
        if (newUploadNotificationsEnabled) {
            FirebaseMessaging.getInstance().subscribeToTopic(Constants.NOTIFICATION_NEWS_TOPIC)
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.NOTIFICATION_NEWS_TOPIC)
        }
    }

}
