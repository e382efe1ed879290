package app.devices.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactableDeviceBinding

/** A row of the available-devices list. */
class ContactableDeviceViewHolder(val binding: ContactableDeviceBinding) : RecyclerView.ViewHolder(binding.root)
