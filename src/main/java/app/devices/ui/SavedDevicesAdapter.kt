/*
 * Shows the devices cached in SavedDevicesRepository.instance in a RecyclerView, reusing the
 * ContactableDeviceBinding row layout. The adapter keeps no list of its own: the item count and
 * each bind read deviceStore.cachedDevices, so a null cache shows no rows. reloadDevices clears
 * and refills that cache and then redraws. updateListLayout reads the count at the moment it is
 * called, so it reflects a reload only when called after it. Clicks go through two shared
 * SavedDeviceClickListener instances, which find the device by the position stored in each view's
 * tag.
 */
package app.devices.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactableDeviceBinding
import app.devices.saved.SavedDevicesRepository
import com.bumptech.glide.Glide
import com.bravovik.SkyRemoteUK.R

class SavedDevicesAdapter(val host: SavedSearchHost?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val deviceStore: SavedDevicesRepository =
        SavedDevicesRepository.instance
    val rowClickListener: SavedDeviceClickListener = SavedDeviceClickListener(this, 0)
    val buttonClickListener: SavedDeviceClickListener = SavedDeviceClickListener(this, 1)

    /** The repository, under the names the search screen reads it by. */
    val savedDevices: SavedDevicesRepository get() = deviceStore
    val source: SavedDevicesRepository get() = deviceStore

    /** Reads the saved devices from storage again and redraws the list. */
    fun reloadDevices(list: RecyclerView) {
        // The cache is cleared and refilled before notifyDataSetChanged, so the rebind that
        // follows reads the new contents.
        deviceStore.cachedDevices = null
        deviceStore.loadCache()
        notifyDataSetChanged()
        list.invalidate()
    }

    /** Shows the list when it has devices, else the text that stands for it. */
    fun updateListLayout(list: RecyclerView, emptyText: TextView) {
        // A null or empty cache both count as empty here: the list becomes GONE and the text
        // VISIBLE.
        val empty = itemCount == 0
        list.visibility = if (empty) View.GONE else View.VISIBLE
        emptyText.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return this.deviceStore.cachedDevices?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SavedDeviceViewHolder
        this.deviceStore.cachedDevices?.get(position)?.let { device ->
            viewHolder.binding.name.setText(device.name)
            viewHolder.binding.ip.setText(device.ip)

            viewHolder.binding.ip.setTextColor(
                ContextCompat.getColor(
                    viewHolder.itemView.context,
                    R.color.online_device_country
                )
            )

            // Glide ties the load to the row view, and a new load into the same avatar replaces
            // any earlier request from a recycled row.
            Glide.with(viewHolder.itemView)
                .load(device.getAvatarResource(viewHolder.itemView.context))
                .into(viewHolder.binding.avatar)

            viewHolder.binding.row.setTag(position)
            viewHolder.binding.button.setTag(position)
            // Only the first row gets the top margin, and every other row is reset to 0.
            val layoutParams: ViewGroup.LayoutParams = viewHolder.itemView.getLayoutParams()
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                if (position == 0) viewHolder.itemView.context.resources.getDimensionPixelSize(R.dimen.search_dev_top_margin) else 0
            // Both are set on every bind, so a reused view is always clickable and shows its name,
            // whatever state it held before.
            viewHolder.binding.row.setClickable(true)
            viewHolder.binding.name.setVisibility(View.VISIBLE)
            viewHolder.itemView.setLayoutParams(layoutParams)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ContactableDeviceBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup
        )

        // One listener pair serves every row; the device is looked up through the view's tag at
        // click time.
        binding.row.setOnClickListener(this.rowClickListener)
        binding.button.setOnClickListener(this.buttonClickListener)

        return SavedDeviceViewHolder(binding)
    }
}
