/*
 * Handles taps on SavedDevicesAdapter rows. It reads the view's tag as an index into the
 * repository's cachedDevices and passes that device to the host, cast to SearchActivityNew. Row
 * taps (type 0) connect to the saved device, and other types show its details. A non-Int tag, a
 * null cache, a null entry or a null host makes the tap do nothing.
 */
package app.devices.ui

import android.view.View
import com.bravovik.SkyRemoteUK.search.SearchActivityNew

// type 0 handles clicks on the row, any other type clicks on the row's button
class SavedDeviceClickListener(
    val adapter: SavedDevicesAdapter,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (v.tag as? Int)?.let { index ->
                    adapter.deviceStore.cachedDevices?.get(index)?.let { device ->
                        adapter.host?.let { host ->
                            (host as SearchActivityNew).connectToSavedDevice(device)
                        }
                    }
                }
            }

            else -> {
                (v.tag as? Int)?.let { index ->
                    adapter.deviceStore.cachedDevices?.get(index)?.let { device ->
                        adapter.host?.let { host ->
                            (host as SearchActivityNew).showDeviceDetails(device)
                        }
                    }
                }
            }
        }
    }
}
