/*
 * Holds one DownloadPlayView, which is also the row's itemView.
 */
package downloadlist

import androidx.recyclerview.widget.RecyclerView
import app.player.download.DownloadPlayView

class DownloadViewHolder(val stateView: DownloadPlayView) : RecyclerView.ViewHolder(stateView)
