/*
 * The body of a suspend lambda that starts a connection to a box typed in by address. It stores
 * the device for the connection screen to pick up, then opens that screen with extras marking the
 * device as manually added and not found by discovery. The address is read from the shared Ref
 * when the task runs, so the value held then is the one used.
 */
package app.manualconnection

import android.content.Intent
import app.connection.DeviceListSource
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.connect.ConnectionActivity
import com.bravovik.SkyRemoteUK.manualconnection.ManualConnectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Connects to the box at the typed IP address [address]: the device, named by its address, is
 * handed to the connection screen as a manually added device.
 */
class ManualConnectTask(
    private val address: Ref.ObjectRef<String>,
    private val activity: ManualConnectionActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ip = address.element
        // Set before startActivity, so the connection screen finds the device when it starts; the
        // address fills both constructor arguments.
        T1.SettingsStore.contactableDeviceToConnect = ContactableDevice(ip, ip)
        val intent = Intent(activity, ConnectionActivity::class.java)
        intent.putExtra("connection_referer", DeviceListSource.MANUAL_DEVICE)
        intent.putExtra("is_device_discovered", false)
        activity.startActivity(intent)
    }
}
