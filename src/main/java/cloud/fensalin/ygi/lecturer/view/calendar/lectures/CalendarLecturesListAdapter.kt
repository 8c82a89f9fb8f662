/*
 * A RecyclerView adapter that turns a list of LectureItem into rows, picking a layout and holder
 * class from each item's FileType. getItemViewType reports the type's ordinal, and
 * onCreateViewHolder maps that number back to a FileType, inflates the matching layout resource
 * given to the constructor, and passes the nullable click callbacks to the holder.
 * onBindViewHolder asks DownloadsSession whether the item is already downloaded and hands both to
 * the holder through the Bindable interface. onViewRecycled calls cleanUp on the same interface,
 * so every holder this adapter creates must implement Bindable.
 */
package cloud.fensalin.ygi.lecturer.view.calendar.lectures

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.model.DownloadsSession
import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.utils.loadImage

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 *   Displays folders and audio, video and PDF files,
 *   each type with its own layout.
 */
class CalendarLecturesListAdapter(private val items: List<LectureItem>,
                                  private val folderLayout: Int,
                                  private val audioFileLayout: Int,
                                  private val videoFileLayout: Int,
                                  private val pdfFileLayout: Int,
                                  private val onFavoriteClick: ((LectureItem) -> Unit)? = null,
                                  private val onItemClick: ((LectureItem) -> Unit)? = null,
                                  private val onTogglePlayClick: ((LectureItem) -> Unit)? = null,
                                  private val onDownloadClick: ((LectureItem) -> Unit)? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is the ordinal from getItemViewType, so FileType.values()[viewType] recovers the
     * enum. Audio, video and PDF get their own holders; any other constant falls into else and
     * gets the folder layout. The folder holder is the only one built without the download
     * callback. Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (FileType.values()[viewType]) {
            FileType.AUDIO_FILE -> HolderForAudioFile(LayoutInflater.from(parent.context).inflate(audioFileLayout, parent, false), onFavoriteClick, onItemClick, onTogglePlayClick, onDownloadClick)
            FileType.VIDEO_FILE -> HolderForVideoFile(LayoutInflater.from(parent.context).inflate(videoFileLayout, parent, false), onFavoriteClick, onItemClick, onTogglePlayClick, onDownloadClick)
            FileType.PDF_FILE -> HolderForPDFFile(LayoutInflater.from(parent.context).inflate(pdfFileLayout, parent, false), onFavoriteClick, onItemClick, onTogglePlayClick, onDownloadClick)
            else -> HolderForFolder(LayoutInflater.from(parent.context).inflate(folderLayout, parent, false), onFavoriteClick, onItemClick, onTogglePlayClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // When DownloadsSession.instance is null, downloaded becomes false, so file rows show
        // their download icon. The cast below throws if a holder does not implement Bindable; the
        // four holders built in onCreateViewHolder all do.
        val downloaded = DownloadsSession.instance?.has(item) ?: false
        (holder as Bindable).bind(item, downloaded)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the enum ordinal, so it stays consistent with onCreateViewHolder as long as
     * both read the same FileType declaration order. For example, an item whose type is the third
     * constant reports 2, and values()[2] returns that same constant.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    /**
     * Each holder's cleanUp here has an empty body.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        (holder as Bindable).cleanUp()
    }

    /**
     * The common contract the adapter casts every holder to: bind fills the row from an item and
     * its download state, and cleanUp runs when the row is recycled.
     */
    interface Bindable {
        fun bind(item: LectureItem, downloaded: Boolean)
        fun cleanUp()
    }

    /**
     * Folder row: shows the name, an icon loaded from iconURL and the file count as text. Of its
     * callbacks, bind uses only onItemClick.
     */
    class HolderForFolder(itemView: View,
                          private val onFavoriteClick: ((LectureItem) -> Unit)? = null,
                          val onItemClick: ((LectureItem) -> Unit)? = null,
                          private val onTogglePlayClick: ((LectureItem) -> Unit)? = null) : RecyclerView.ViewHolder(itemView), CalendarLecturesListAdapter.Bindable {
        override fun bind(item: LectureItem, downloaded: Boolean) {
            itemView.findViewById<TextView>(R.id.nameFolderTextView).text = item.name
            itemView.findViewById<ImageView>(R.id.ivFolderIcon).loadImage(item.iconURL)
            itemView.findViewById<TextView>(R.id.counterTextView).text = item.filesCount.toString()
            // The listener is set again on every bind, so the lambda captures the item now shown
            // and not the item a recycled view held before.
            itemView.findViewById<LinearLayout>(R.id.itemFolderLayout).onClick { onItemClick?.invoke(item) }
        }

        override fun cleanUp() {
        }
    }

    /**
     * Audio row: name, favorite toggle, download, play/pause, row click and a colored status
     * strip.
     */
    class HolderForAudioFile(itemView: View,
                             onFavoriteClick: ((LectureItem) -> Unit)? = null,
                             onItemClick: ((LectureItem) -> Unit)? = null,
                             onTogglePlayClick: ((LectureItem) -> Unit)? = null,
                             onDownloadClick: ((LectureItem) -> Unit)? = null)
        : RecyclerView.ViewHolder(itemView), CalendarLecturesListAdapter.Bindable {

        val onFavoriteClick: ((LectureItem) -> Unit)? = onFavoriteClick
        val onItemClick: ((LectureItem) -> Unit)? = onItemClick
        val onTogglePlayClick: ((LectureItem) -> Unit)? = onTogglePlayClick
        val onDownloadClick: ((LectureItem) -> Unit)? = onDownloadClick

        override fun bind(item: LectureItem, downloaded: Boolean) {
            itemView.findViewById<TextView>(R.id.nameFileTextView).text = item.name
            // The activated flag mirrors isFavorite. The click below only reports to the callback
            // and does not flip this flag, so the icon changes only after the item is updated and
            // rebound.
            itemView.findViewById<ImageView>(R.id.favoritesFileImage).isActivated = item.isFavorite
            itemView.findViewById<ImageView>(R.id.favoritesFileImage).onClick { onFavoriteClick?.invoke(item) }
            itemView.findViewById<LinearLayout>(R.id.itemFileLayout).onClick { onItemClick?.invoke(item) }
            itemView.findViewById<ImageView>(R.id.downloadFileImage).onClick { onDownloadClick?.invoke(item) }
            itemView.findViewById<ImageView>(R.id.listenFileImage).onClick { onTogglePlayClick?.invoke(item) }
            // The strip's background takes the color held by the item's status.
            itemView.findViewById<View>(R.id.statusView).backgroundColor = item.status.color
            // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout
            // whether or not a file is downloaded. For example, downloaded true gives INVISIBLE
            // and false gives VISIBLE.
            itemView.findViewById<ImageView>(R.id.downloadFileImage).visibility = if (downloaded) View.INVISIBLE else View.VISIBLE
            // Activated means not playing. For example, isPlaying false sets the flag to true, and
            // isPlaying true clears it.
            itemView.findViewById<ImageView>(R.id.listenFileImage).isActivated = !item.isPlaying
        }

        override fun cleanUp() {
        }
    }

    /**
     * Video row: its bind does the same steps as the audio holder against the same view ids, so a
     * layout change for one type has to be mirrored in the other.
     */
    class HolderForVideoFile(itemView: View,
                             onFavoriteClick: ((LectureItem) -> Unit)? = null,
                             onItemClick: ((LectureItem) -> Unit)? = null,
                             onTogglePlayClick: ((LectureItem) -> Unit)? = null,
                             onDownloadClick: ((LectureItem) -> Unit)? = null)
        : RecyclerView.ViewHolder(itemView), CalendarLecturesListAdapter.Bindable {

        val onFavoriteClick: ((LectureItem) -> Unit)? = onFavoriteClick
        val onItemClick: ((LectureItem) -> Unit)? = onItemClick
        val onTogglePlayClick: ((LectureItem) -> Unit)? = onTogglePlayClick
        val onDownloadClick: ((LectureItem) -> Unit)? = onDownloadClick

        override fun bind(item: LectureItem, downloaded: Boolean) {
            itemView.findViewById<TextView>(R.id.nameFileTextView).text = item.name
            itemView.findViewById<ImageView>(R.id.favoritesFileImage).isActivated = item.isFavorite
            itemView.findViewById<ImageView>(R.id.favoritesFileImage).onClick { onFavoriteClick?.invoke(item) }
            itemView.findViewById<LinearLayout>(R.id.itemFileLayout).onClick { onItemClick?.invoke(item) }
            itemView.findViewById<ImageView>(R.id.downloadFileImage).onClick { onDownloadClick?.invoke(item) }
            itemView.findViewById<ImageView>(R.id.listenFileImage).onClick { onTogglePlayClick?.invoke(item) }
            itemView.findViewById<View>(R.id.statusView).backgroundColor = item.status.color
            itemView.findViewById<ImageView>(R.id.downloadFileImage).visibility = if (downloaded) View.INVISIBLE else View.VISIBLE
            itemView.findViewById<ImageView>(R.id.listenFileImage).isActivated = !item.isPlaying
        }

        override fun cleanUp() {
        }
    }

    /**
     * PDF row: bind sets only the name and the row click.
     */
    class HolderForPDFFile(itemView: View,
                           onFavoriteClick: ((LectureItem) -> Unit)? = null,
                           onItemClick: ((LectureItem) -> Unit)? = null,
                           onTogglePlayClick: ((LectureItem) -> Unit)? = null,
                           onDownloadClick: ((LectureItem) -> Unit)? = null)
        : RecyclerView.ViewHolder(itemView), CalendarLecturesListAdapter.Bindable {

        private val onFavoriteClick: ((LectureItem) -> Unit)? = onFavoriteClick
        val onItemClick: ((LectureItem) -> Unit)? = onItemClick
        private val onTogglePlayClick: ((LectureItem) -> Unit)? = onTogglePlayClick
        private val onDownloadClick: ((LectureItem) -> Unit)? = onDownloadClick

        override fun bind(item: LectureItem, downloaded: Boolean) {
            itemView.findViewById<TextView>(R.id.nameFileTextView).text = item.name
            itemView.findViewById<LinearLayout>(R.id.itemFileLayout).onClick { onItemClick?.invoke(item) }
        }

        override fun cleanUp() {
        }
    }
}
