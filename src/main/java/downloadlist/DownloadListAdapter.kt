/*
 * A RecyclerView adapter with one row per element of items; each row is a new DownloadPlayView in
 * a DownloadViewHolder. activePositions is a LinkedHashSet, so each position appears once and
 * iteration follows insertion order.
 */
package downloadlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.player.download.DownloadPlayView

/**
 * List of downloadable items: [activePositions] are the rows with a running download or playback,
 * [currentItem] and [currentListener] the item being played and who listens to it.
 */
class DownloadListAdapter(var items: List<Any?> = emptyList()) : RecyclerView.Adapter<DownloadViewHolder>() {
    val activePositions: MutableCollection<Int> = LinkedHashSet()
    var currentItem: Any? = null
    var currentListener: Any? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DownloadViewHolder(DownloadPlayView(parent.context))

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {}

    override fun getItemCount() = items.size
}
