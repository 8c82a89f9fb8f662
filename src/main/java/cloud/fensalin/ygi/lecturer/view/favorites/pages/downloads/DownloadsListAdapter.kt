/*
 * Shows lecture items in a RecyclerView, inflating the caller's row layout and passing four
 * optional click callbacks from the adapter to each Holder. onBindViewHolder reads the item at the
 * given position and asks the shared DownloadsSession singleton whether it is downloaded.
 * Holder.bind then fills the row's text, favorite state, button label and folder icon, and wires
 * the click handlers.
 */
package cloud.fensalin.ygi.lecturer.view.favorites.pages.downloads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.model.DownloadsSession
import cloud.fensalin.ygi.lecturer.model.vo.FileType
import cloud.fensalin.ygi.lecturer.model.vo.LectureItem

import org.jetbrains.anko.sdk25.coroutines.onClick

class DownloadsListAdapter(
    private val items: List<LectureItem>, private val layout: Int,
    private val onFavoriteClick: ((LectureItem) -> Unit)? = null,
    private val onItemClick: ((LectureItem) -> Unit)? = null,
    private val onTogglePlayClick: ((LectureItem) -> Unit)? = null,
    private val onDeleteClick: ((LectureItem) -> Unit)? = null
) : RecyclerView.Adapter<DownloadsListAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false),
        onFavoriteClick, onItemClick, onTogglePlayClick, onDeleteClick
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // If DownloadsSession.instance is null, every item is treated as not downloaded.
        holder.bind(item, DownloadsSession.instance?.has(item) ?: false)
    }

    class Holder(
        itemView: View, private val onFavoriteClick: ((LectureItem) -> Unit)? = null,
        private val onItemClick: ((LectureItem) -> Unit)? = null,
        private val onTogglePlayClick: ((LectureItem) -> Unit)? = null,
        private val onDeleteClick: ((LectureItem) -> Unit)? = null
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Click handlers are attached again on every bind, so a recycled row always passes the
         * item it currently shows. A null callback makes that click do nothing.
         */
        fun bind(item: LectureItem, downloaded: Boolean) = itemView.run {
            findViewById<TextView>(R.id.nameTextView).text = item.name
            findViewById<TextView>(R.id.descriptionTextView).text = item.description

            // The favorite icon's state is reset from item.isFavorite on each bind, which discards
            // any local toggle.
            findViewById<ImageView>(R.id.favoritesImage).isActivated = item.isFavorite
            findViewById<ImageView>(R.id.favoritesImage).onClick {
                // toggles the icon's activated state until the list is redrawn from the item
                it!!.isActivated = !it.isActivated
                onFavoriteClick?.invoke(item)
            }

            findViewById<LinearLayout>(R.id.itemLayout).onClick { onItemClick?.invoke(item) }
            findViewById<Button>(R.id.listenButton).onClick { onTogglePlayClick?.invoke(item) }
            // Playing takes precedence over downloaded, so an item that is both playing and
            // downloaded shows "PLAYING".
            findViewById<Button>(R.id.listenButton).text =
                    when {
                        item.isPlaying -> "PLAYING"
                        downloaded -> "LISTEN DOWNLOADED NOW"
                        else -> "LISTEN NOW"
                    }

            // GONE rather than INVISIBLE, so rows that are not folders leave no space for the
            // icon.
            findViewById<ImageView>(R.id.folderIcon).visibility = if (item.type == FileType.FOLDER) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.deleteImage).onClick { onDeleteClick?.invoke(item) }
        }
    }
}
