/*
 * Shows the ContactableDevice entries held in the adapter's own devices list in a RecyclerView,
 * one ContactableDeviceBinding row each. Every created row gets the same two DeviceClickListener
 * instances, and each bind stores the row's position as the tag of its row and button so that a
 * listener can find the device. Code outside fills devices, and nothing here calls a notify
 * method.
 */
package app.devices.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactableDeviceBinding
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice

class ContactableDevicesAdapter(val host: SearchHost?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val devices: ArrayList<ContactableDevice> = ArrayList()
    val rowClickListener: DeviceClickListener = DeviceClickListener(this, 0)
    val buttonClickListener: DeviceClickListener = DeviceClickListener(this, 1)

    override fun getItemCount(): Int {
        return this.devices.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContactableDeviceViewHolder
        val device: ContactableDevice = this.devices[position]
        viewHolder.binding.name.setText(device.name)
        viewHolder.binding.ip.setText(device.ip)
        // Tags are rewritten on every bind, so a recycled view always carries its current position
        // for the click listeners.
        viewHolder.binding.row.setTag(position)
        viewHolder.binding.button.setTag(position)
        // Only position 0 gets the top margin. The else 0 clears it on a recycled view, for
        // example one first bound at 0 and reused at 5.
        val layoutParams: ViewGroup.LayoutParams = viewHolder.itemView.getLayoutParams()
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            if (position == 0) viewHolder.itemView.context.resources.getDimensionPixelSize(
                R.dimen.search_dev_top_margin
            ) else 0
        viewHolder.itemView.setLayoutParams(layoutParams)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ContactableDeviceBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        binding.button.setOnClickListener(this.buttonClickListener)
        binding.row.setOnClickListener(this.rowClickListener)
        return ContactableDeviceViewHolder(binding)
    }
}
