/*
 * Stores each lecture's listening status and a short recent-play list in one private
 * SharedPreferences file, with statuses keyed by lecture id. The three set…Status methods only
 * advance a status: NONE to UNLISTENED, NONE or UNLISTENED to INPROGRESS, and INPROGRESS to
 * LISTENED. setStatus writes any value directly. The recent list is read once at construction,
 * changed in memory, and rewritten as JSON after each registerPlaying.
 */
package cloud.fensalin.ygi.lecturer.service.stats

import android.content.Context
import android.content.SharedPreferences
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.model.vo.LectureStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class LecturesStats @Inject constructor(private val context: Context, private val gson: Gson) : IStats {

    companion object {
        private const val LECTURES_STATS_PREFERENCES = "lectures_stats_preferences"
        private const val LECTURES_PLAYING_PREFERENCES = "lectures_playing_preferences"
    }

    private val playingStatsKey: String = "playing_stats"
    private val lastPlayingPositionKey: String = "last_playing"
    private val lastPlayedKey: String = "lastPlayedKey_stats"

    /**
     * Recent lecture ids, with the oldest first and the newest last; recent reads this list rather
     * than the stored copy.
     */
    private var playingArray: ArrayList<String>

    init {
        // A missing key falls back to an empty JSON array, so the first run starts with an empty
        // list.
        val value = getStatsPreferences().getString(playingStatsKey, "[]")
        // The anonymous TypeToken subclass keeps the ArrayList<String> generic type, which a plain
        // Class object loses to erasure.
        val token = object : TypeToken<ArrayList<String>>() {
        }.type
        playingArray = gson.fromJson(value, token)
    }

    override fun registerPlaying(lectureItem: LectureItem) {

        // Move the lecture to the end of the list, keeping at most the last 10 entries
        val containedIndex = playingArray.indexOf(lectureItem.id)
        // If the list is [a, b, c] and b plays again, b is removed and then appended, giving [a,
        // c, b] with no duplicate.
        if (containedIndex > -1) {
            playingArray.removeAt(containedIndex)
        }
        playingArray.add(lectureItem.id)
        // Dropping a single entry is enough, because each call adds only one id.
        if (playingArray.size > 10) {
            playingArray.removeAt(0)
        }
        val stringActivities = gson.toJson(playingArray)
        getStatsPreferences().edit().putString(playingStatsKey, stringActivities).apply()
    }

    override fun recent(): ArrayList<String> {
        // Returns a copy, so callers cannot change the tracked list.
        return ArrayList(playingArray)
    }

    override fun reset() {
        // Statuses and the saved recent list share one preferences file, so both are cleared, and
        // the in-memory recent list with them, or the next registerPlaying would write it back.
        playingArray.clear()
        getStatsPreferences().edit().clear().apply()
    }

    override fun setUnlistenedStatus(item: LectureItem) {
        // Only an untouched lecture is marked unlistened, so an existing status is never
        // downgraded.
        if (getStatus(item) == LectureStatus.NONE)
            setStatus(item, LectureStatus.UNLISTENED)
    }

    override fun setListenedStatus(item: LectureItem) {
        // A lecture becomes listened only from in progress; NONE or UNLISTENED stay as they are.
        if (getStatus(item) == LectureStatus.INPROGRESS)
            setStatus(item, LectureStatus.LISTENED)
    }

    override fun setInProgressStatus(item: LectureItem) {
        val status = getStatus(item)
        if (status == LectureStatus.NONE || status == LectureStatus.UNLISTENED) {
            setStatus(item, LectureStatus.INPROGRESS)
        }
    }

    override fun getStatus(item: LectureItem): LectureStatus {
        // Any missing or unrecognised stored string maps to NONE.
        val status = getStatsPreferences().getString(item.id, LectureStatus.NONE.raw)
        if (status == LectureStatus.UNLISTENED.raw) return LectureStatus.UNLISTENED
        if (status == LectureStatus.LISTENED.raw) return LectureStatus.LISTENED
        if (status == LectureStatus.INPROGRESS.raw) return LectureStatus.INPROGRESS
        return LectureStatus.NONE
    }

    override fun setStatus(item: LectureItem, status: LectureStatus) {
        getStatsPreferences().edit().putString(item.id, status.raw).apply()
    }

    private fun getStatsPreferences(): SharedPreferences {
        return context.getSharedPreferences(LECTURES_STATS_PREFERENCES, Context.MODE_PRIVATE)
    }

    private fun getPlayingPreferences(): SharedPreferences {
        return context.getSharedPreferences(LECTURES_PLAYING_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Stores the item's progress as JSON under lastPlayedKey in the stats file.
     */
    private fun saveLastPlayed(item: LectureItem) {
        getStatsPreferences().edit().putString(lastPlayedKey, Gson().toJson(item.progress)).apply()
    }

}
