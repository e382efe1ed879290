/*
 * Keeps a status string for the volume device and shows found TVs as a tappable list. connect
 * passes the device straight to the callback; showStatus and showConnected set the status, and
 * showConnected also stores the TV's name under last_selected_tv. The picker lists
 * DiscoveryManager's compatible devices, while DeviceFinder searches all devices.
 */
package controller

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.discovery.DiscoveryManager
import app.smart.presenter.SmartDevicePresenter
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import devicepicker.DevicePickerListener
import tv.TvDevice
import volumecontrol.ConnectCallback

/** Drives the external volume device for its [owner] presenter: connecting, status and picker. */
class VolumeController(var owner: Any?) {

    /** Last status: null when idle, the error message after a failure, "connected" when connected. */
    var status: String? = null
        private set

    val deviceFinder = DeviceFinder()

    /** Connects [device] (a saved target), or lets the user pick one when it is null. */
    fun connect(device: ContactableDevice?, callback: ConnectCallback) {
        callback.invoke(device)
    }

    fun showStatus(error: Throwable?) {
        // A null error sets status back to null, the idle value.
        status = error?.localizedMessage
    }

    /** Shows [device] as the connected TV; the external TV screen reads its name from the preferences. */
    fun showConnected(device: TvDevice) {
        status = "connected"
        // A TV with no friendly name leaves the stored name unchanged.
        device.friendlyName?.let { com.bumptech.glide.c_2.q().j("last_selected_tv", it) }
    }

    /** Shows the found TVs in [layout]; a tap hands the TV to [listener] and closes the picker. */
    fun showDevicePicker(layout: ViewGroup, listener: DevicePickerListener) {
        val picker = LinearLayout(layout.context)
        picker.orientation = LinearLayout.VERTICAL
        picker.tag = PICKER_TAG
        // Any earlier picker, found by its tag, is removed first so repeated calls don't stack two
        // lists.
        layout.findViewWithTag<View>(PICKER_TAG)?.let { layout.removeView(it) }
        for (device in DiscoveryManager.getInstance().compatibleDevices.values) {
            val row = TextView(layout.context)
            row.text = device.friendlyName
            row.setPadding(32, 24, 32, 24)
            row.setOnClickListener {
                // The picker is removed before the listener runs.
                layout.removeView(picker)
                listener.invoke(device)
            }
            picker.addView(row)
        }
        layout.addView(picker)
    }

    /** Finds a found TV by its IP address. */
    class DeviceFinder {
        fun find(key: String): TvDevice? =
            DiscoveryManager.getInstance().allDevices.values.firstOrNull { it.ipAddress == key }
    }

    companion object {
        const val PICKER_TAG = "volume_device_picker"
    }
}
