/*
 * Handles taps on ContactableDevicesAdapter rows. The view's Int tag, set at bind time, indexes
 * the adapter's devices, and the adapter's host is cast to SearchActivityNew. A row tap (type 0)
 * reports the choice, sets a flag and opens a connection to that device, marked as an available
 * device. Any other type shows the device's details. A null host makes the tap do nothing.
 */
package app.devices.ui

import android.view.View
import app.connection.DeviceListSource
import app.preferences.AppPreferences
import com.bumptech.glide.c_2
import com.bravovik.SkyRemoteUK.search.SearchActivityNew

// type 0 handles clicks on the row, any other type clicks on the row's button
class DeviceClickListener(val adapter: ContactableDevicesAdapter, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                adapter.host?.let {
                    // The tag must be the Int position set in onBindViewHolder; any other tag
                    // makes this cast throw.
                    val contactableDevice = adapter.devices[v.tag as Int]
                    val activity = it as SearchActivityNew
                    SearchActivityNew.onAvailableDeviceChosen()
                    AppPreferences.setFlag(c_2.q(), "connected_at_least_once")
                    activity.openConnection(
                        contactableDevice,
                        true,
                        DeviceListSource.AVAILABLE_DEVICE
                    )
                }
            }

            else -> {
                adapter.host?.let {
                    (it as SearchActivityNew).showDeviceDetails(
                        adapter.devices[v.tag as Int]
                    )
                }
            }
        }
    }
}
