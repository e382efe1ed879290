/*
 * Binds each RemoteItem to a row showing its title and its picture decoded from bytes, with a
 * placeholder until data arrives.
 */
package k7

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.SkyRemoteUK.R
import t7.RemoteItem

/**
 * The remote picker's list. A tap on a remote reaches [onPick] only while the screen is resumed,
 * and once: the screen sets [isActivityResumed] again when it comes back.
 */
class RemoteSelectAdapter(
    val items: List<RemoteItem>,
    private val onPick: (RemoteItem) -> Unit
) : RecyclerView.Adapter<RemoteSelectAdapter.RemoteViewHolder>() {

    /**
     * Starts false, so taps do nothing until the screen sets it. The first accepted tap clears it,
     * so further taps are ignored until the screen sets it again.
     */
    var isActivityResumed = false

    class RemoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without these ids fail when the holder is created, not later when
         * a row is bound.
         */
        val image: ImageView = view.findViewById<ImageView>(R.id.remoteImage)!!
        val title: TextView = view.findViewById<TextView>(R.id.remoteTitle)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteViewHolder =
        RemoteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.remote_select_item, parent, false))

    override fun onBindViewHolder(holder: RemoteViewHolder, position: Int) {
        val item = items[position]
        holder.title.setText(item.title)
        val data = item.data
        if (data != null) {
            // Bytes that do not decode give a null bitmap, which leaves the image view empty.
            holder.image.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.size))
        } else {
            holder.image.setImageResource(R.drawable.remote_select_placeholder)
        }
        // The listener is set again on every bind and captures that position's item, so a recycled
        // row always picks the remote it currently shows.
        holder.itemView.setOnClickListener {
            if (isActivityResumed) {
                // Cleared before onPick runs, so a tap that arrives during the pick's own work is
                // already refused.
                isActivityResumed = false
                onPick(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
