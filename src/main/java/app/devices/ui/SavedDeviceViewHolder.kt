package app.devices.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactableDeviceBinding

/** A row of the saved-devices list. */
class SavedDeviceViewHolder(val binding: ContactableDeviceBinding) : RecyclerView.ViewHolder(binding.root)
