/*
 * Keeps the list of downloaded lectures in memory and mirrors it as a JSON array in private
 * SharedPreferences. Removing a lecture also deletes its local file. The constructor loads the
 * stored list and publishes itself through the companion instance, so the list is ready before any
 * call is made. Each change rewrites the whole stored list.
 */
package cloud.fensalin.ygi.lecturer.model

import android.content.Context
import android.content.SharedPreferences
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import com.google.gson.Gson
import java.io.File
import javax.inject.Inject

class DownloadsSession @Inject constructor(
    private val context: Context,
    private val gson: Gson
) : IDownloadsSession {
    companion object {
        /**
         * Holds the most recently constructed session and stays null until one is built.
         */
        var instance:IDownloadsSession? = null
    }

    private val downloadPreferencesId = "downloadPreferencesId"
    private val itemsListId = "itemsListId"

    private lateinit var _items: ArrayList<LectureItem>

    init {
        instance = this
        loadItems()
    }

    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(
            downloadPreferencesId,
            Context.MODE_PRIVATE
        )

    override fun add(item: LectureItem): Boolean {
        // Duplicates are matched by id, and a duplicate leaves the list unchanged and returns
        // false.
        if (list().firstOrNull { it.id == item.id } != null){
            return false
        }
        item.uriString = item.getLocalPath(context).toString()
        _items.add(item)
        saveItems()
        return true
    }

    override fun has(item: LectureItem?): Boolean {
        // Compares with equals rather than by id, unlike add.
        return _items.any { it -> it == item }
    }

    override fun removeAll() {
        _items.forEach {
            removeLocalFile(it)
        }

        _items.clear()
        saveItems()
    }

    override fun list(): List<LectureItem> {
        // Returns the live backing list, so callers see later changes.
        return _items
    }

    private fun loadItems(): ArrayList<LectureItem> {
        // The default "" means nothing is stored, because saveItems writes null for an empty list
        // and that removes the key.
        val itemsString: String = sharedPreferences.getString(itemsListId, "")!!
        val itemsList: ArrayList<LectureItem> = if (itemsString.isEmpty())
            ArrayList<LectureItem>()
        else
            ArrayList<LectureItem>(gson.fromJson(itemsString, Array<LectureItem>::class.java).toList())
        _items = itemsList
        return _items
    }

    private fun saveItems() {
        val itemsJson = if (_items.isEmpty()) null else gson.toJson(_items)
        saveLocal(itemsListId, itemsJson)
    }

    private fun saveLocal(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun remove(item: LectureItem) {
        removeLocalFile(item)
        _items.remove(item)
        saveItems()
    }

    private fun removeLocalFile(lecture: LectureItem) {
        val localPath = lecture.getLocalPath(context)
        // path!! throws if the local URI has no path.
        val file = File(localPath.path!!)
        if (file.exists()) {
            file.delete()
        }
    }
}
