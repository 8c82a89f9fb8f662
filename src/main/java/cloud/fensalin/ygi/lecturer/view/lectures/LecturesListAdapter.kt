/*
 * Binds a list of LectureItem rows to a RecyclerView, choosing one of four layouts per row from
 * the item's FileType. getItemViewType passes the type's ordinal, and onCreateViewHolder turns it
 * back into a FileType to inflate the matching layout and build a holder. onBindViewHolder looks
 * up the downloaded state in DownloadsSession and hands it, with the item, to the holder through
 * Bindable. Click callbacks given to the adapter are passed unchanged to each holder, which calls
 * them with the bound item; a null callback makes that click do nothing.
 */
package cloud.fensalin.ygi.lecturer.view.lectures

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.model.DownloadsSession
import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem
import cloud.fensalin.ygi.lecturer.utils.ThreadFileDuration
import cloud.fensalin.ygi.lecturer.utils.loadFolderIcon

import io.fabric.sdk.android.services.concurrency.AsyncTask

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * The four layout arguments are resource ids inflated per view type. isLatestTab controls whether
 * file rows show their date label. allFolders is passed to folder holders when they are created.
 * The adapter issues no change notifications, so changes to items need a notify call from outside.
 */
class LecturesListAdapter(private val items: List<LectureItem>,
                          private val isLatestTab: Boolean,
                          private val folderLayout: LayoutResId,
                          private val audioFileLayout: LayoutResId,
                          private val videoFileLayout: LayoutResId,
                          private val pdfFileLayout: LayoutResId,
                          private val onItemClick: ((item: LectureItem) -> Unit)? = null,
                          private val onDownloadClick: ((item: LectureItem) -> Unit)? = null,
                          private val onTogglePlayClick: ((item: LectureItem) -> Unit)? = null,
                          private val onFavoriteClick: ((item: LectureItem) -> Unit)? = null,
                          private var allFolders: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every holder built here implements this. onBindViewHolder and onViewRecycled cast to it, so
     * a holder type without it would throw ClassCastException there.
     */
    interface Bindable {

        fun bind(item: LectureItem, downloaded: Boolean)

        fun cleanUp()
    }

    class DurationAsynk : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg p0: Void?): Void {
            throw NullPointerException()
        }

    }

    /**
     * This only updates the field. Folder holders that already exist keep the value they were
     * built with, and no notify is issued, so only folder holders created afterwards see the new
     * value.
     */
    fun setAllFolders(allFolder: Boolean) {
        this.allFolders = allFolder;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This reverses getItemViewType. For example, an AUDIO_FILE item yields
        // AUDIO_FILE.ordinal, which indexes back to AUDIO_FILE here. A viewType outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        val type = FileType.values()[viewType]
        return when (type) {
            FileType.AUDIO_FILE -> {
                val view = LayoutInflater.from(parent.context).inflate(audioFileLayout, parent, false)
                HolderForAudioFile(view, isLatestTab, onFavoriteClick, onItemClick, onTogglePlayClick, onDownloadClick)
            }
            FileType.VIDEO_FILE -> {
                val view = LayoutInflater.from(parent.context).inflate(videoFileLayout, parent, false)
                HolderForVideoFile(view, isLatestTab, onFavoriteClick, onItemClick, onTogglePlayClick, onDownloadClick)
            }
            FileType.PDF_FILE -> {
                val view = LayoutInflater.from(parent.context).inflate(pdfFileLayout, parent, false)
                HolderForPDFFile(view, isLatestTab, onFavoriteClick, onItemClick, onTogglePlayClick, onDownloadClick)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(folderLayout, parent, false)
                HolderForFolder(view, allFolders, onFavoriteClick, onItemClick, onTogglePlayClick)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // While this flag is false, RecyclerView keeps the holder out of its recycle pool, so a
        // holder is not reused for another position.
        holder.setIsRecyclable(false)
        val item = items[position]
        // When DownloadsSession.instance is null, every row is bound as not downloaded.
        val downloaded = DownloadsSession.instance?.has(item) ?: false
        (holder as Bindable).bind(item, downloaded)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The ordinal is read back by onCreateViewHolder through FileType.values(), so both sides
        // use the same declaration order.
        return items[position].type.ordinal
    }

    /**
     * Shows a folder's name, icon and file count. Only onItemClick is attached, and it is attached
     * to the whole row.
     */
    class HolderForFolder(itemView: View, val allFolder: Boolean,
                          private val onFavoriteClick: ((item: LectureItem) -> Unit)? = null,
                          internal val onItemClick: ((item: LectureItem) -> Unit)? = null,
                          private val onTogglePlayClick: ((item: LectureItem) -> Unit)? = null) : RecyclerView.ViewHolder(itemView), Bindable {

        override fun bind(item: LectureItem, downloaded: Boolean) {
            val layoutView = itemView.findViewById<LinearLayout>(R.id.llView)

            if (allFolder) {
                layoutView.visibility = View.VISIBLE
            } else {
                layoutView.visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.nameFolderTextView).text = item.name
            itemView.findViewById<ImageView>(R.id.ivFolderIcon).loadFolderIcon(item.iconURL)
            // The count is shown as a plain number, for example 12 becomes "12".
            itemView.findViewById<TextView>(R.id.counterTextView).text = item.filesCount.toString()
            // Each bind sets a new listener on this view that captures the current item, so a
            // click always reports the item bound last.
            itemView.findViewById<LinearLayout>(R.id.itemFolderLayout).onClick {
                onItemClick?.invoke(item)
            }
        }

        override fun cleanUp() {

        }
    }

    /**
     * Binds an audio row: name, optional date, duration, favorite state, download state and play
     * state. Each icon forwards its click to its own callback.
     */
    class HolderForAudioFile(itemView: View, private val isLatestTab: Boolean,
                             internal val onFavoriteClick: ((item: LectureItem) -> Unit)? = null,
                             internal val onItemClick: ((item: LectureItem) -> Unit)? = null,
                             internal val onTogglePlayClick: ((item: LectureItem) -> Unit)? = null,
                             internal val onDownloadClick: ((item: LectureItem) -> Unit)? = null) : RecyclerView.ViewHolder(itemView), Bindable {

        override fun bind(item: LectureItem, downloaded: Boolean) {
            itemView.findViewById<TextView>(R.id.nameFileTextView).text = item.name
            // The date text is set even when the label is hidden, so switching visibility alone
            // would show a current value.
            itemView.findViewById<TextView>(R.id.tvDate).visibility = if (isLatestTab) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvDate).text = item.labelAdded()

            // When duration is empty, a ThreadFileDuration is started with the context, row view
            // and item. Otherwise the stored text is shown and the duration spinner is hidden.
            if (item.duration == "") {
                try {
                    ThreadFileDuration(itemView.context, itemView, item).start()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    itemView.findViewById<ProgressBar>(R.id.progressDurationAudio).visibility = View.GONE
                }
            } else {
                itemView.findViewById<ProgressBar>(R.id.progressDurationAudio).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvDurationAudio).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvDurationAudio).text = item.duration
            }

            itemView.findViewById<ImageView>(R.id.favoritesFileImage).isActivated = item.isFavorite
            itemView.findViewById<ImageView>(R.id.favoritesFileImage).onClick { onFavoriteClick?.invoke(item) }
            itemView.findViewById<LinearLayout>(R.id.itemFileLayout).onClick { onItemClick?.invoke(item) }
            itemView.findViewById<ImageView>(R.id.downloadFileImage).onClick { onDownloadClick?.invoke(item) }
            itemView.findViewById<ImageView>(R.id.listenFileImage).onClick { onTogglePlayClick?.invoke(item) }

            // While downloading, the download icon is GONE and the progress bar is shown.
            // Otherwise a downloaded item gets an INVISIBLE icon, which still takes up space so
            // the row does not reflow, and any other item shows the icon.
            if (item.isDownloading) {
                itemView.findViewById<ImageView>(R.id.downloadFileImage).visibility = View.GONE
                itemView.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.downloadFileImage).visibility = if (downloaded) View.INVISIBLE else View.VISIBLE
                itemView.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
            // The icon is activated when the item is not playing. For example, isPlaying=false
            // gives isActivated=true, and the drawable's state then selects the matching image.
            itemView.findViewById<ImageView>(R.id.listenFileImage).isActivated = !item.isPlaying
        }

        override fun cleanUp() {

        }
    }

    /**
     * Follows the same binding steps as the audio holder, using the video duration views
     * progressDurationVideo and tvDurationVideo.
     */
    class HolderForVideoFile(itemView: View, private val isLatestTab: Boolean,
                             internal val onFavoriteClick: ((item: LectureItem) -> Unit)? = null,
                             internal val onItemClick: ((item: LectureItem) -> Unit)? = null,
                             internal val onTogglePlayClick: ((item: LectureItem) -> Unit)? = null,
                             internal val onDownloadClick: ((item: LectureItem) -> Unit)? = null) : RecyclerView.ViewHolder(itemView), Bindable {

        override fun bind(item: LectureItem, downloaded: Boolean) {
            itemView.findViewById<TextView>(R.id.nameFileTextView).text = item.name
            itemView.findViewById<TextView>(R.id.tvDate).visibility = if (isLatestTab) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvDate).text = item.labelAdded()
            if (item.duration == "") {
                try {
                    ThreadFileDuration(itemView.context, itemView, item).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                itemView.findViewById<ProgressBar>(R.id.progressDurationVideo).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvDurationVideo).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvDurationVideo).text = item.duration
            }

            itemView.findViewById<ImageView>(R.id.favoritesFileImage).isActivated = item.isFavorite
            itemView.findViewById<ImageView>(R.id.favoritesFileImage).onClick { onFavoriteClick?.invoke(item) }
            itemView.findViewById<LinearLayout>(R.id.itemFileLayout).onClick { onItemClick?.invoke(item) }
            itemView.findViewById<ImageView>(R.id.downloadFileImage).onClick { onDownloadClick?.invoke(item) }
            itemView.findViewById<ImageView>(R.id.listenFileImage).onClick { onTogglePlayClick?.invoke(item) }

            if (item.isDownloading) {
                itemView.findViewById<ImageView>(R.id.downloadFileImage).visibility = View.GONE
                itemView.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.downloadFileImage).visibility = if (downloaded) View.INVISIBLE else View.VISIBLE
                itemView.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
            itemView.findViewById<ImageView>(R.id.listenFileImage).isActivated = !item.isPlaying
        }

        override fun cleanUp() {

        }
    }

    /**
     * Binds only the name, the date label and the row click. No duration, favorite, download or
     * play state is shown for PDF rows.
     */
    class HolderForPDFFile(itemView: View, private val isLatestTab: Boolean,
                           private val onFavoriteClick: ((item: LectureItem) -> Unit)? = null,
                           internal val onItemClick: ((item: LectureItem) -> Unit)? = null,
                           private val onTogglePlayClick: ((item: LectureItem) -> Unit)? = null,
                           private val onDownloadClick: ((item: LectureItem) -> Unit)? = null) : RecyclerView.ViewHolder(itemView), Bindable {

        override fun bind(item: LectureItem, downloaded: Boolean) {
            itemView.findViewById<TextView>(R.id.nameFileTextView).text = item.name
            itemView.findViewById<TextView>(R.id.tvDate).visibility = if (isLatestTab) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvDate).text = item.labelAdded()
            itemView.findViewById<LinearLayout>(R.id.itemFileLayout).onClick { onItemClick?.invoke(item) }
        }

        override fun cleanUp() {

        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever its position changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * The cast holds because every holder created in onCreateViewHolder implements Bindable. Each
     * cleanUp shown here has an empty body.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as Bindable).cleanUp()
    }


}
