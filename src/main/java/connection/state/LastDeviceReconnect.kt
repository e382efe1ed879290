/*
 * Tries to reconnect the UiState to the last device a connection was attempted to. If the stored
 * name and ip are both present and a connector exists, the platform is requested through a
 * PlatformCallback. Otherwise a Disconnected state is posted.
 */
package connection.state

import app.handlers.ClickHandler
import app.remote.connect.UiState
import callbacks.PlatformCallback
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import app.util.postState

suspend fun UiState.lastDeviceReconnect() {
    val callBack = PlatformCallback(4, ClickHandler(this, 25))

    val connection = skyKeyConnector
    // The last device a connection was attempted to is restored from the stored name and ip
    val lastName = com.bumptech.glide.c_2.q().getString("last_connection_attempt_device_name", null)
    val lastIp = com.bumptech.glide.c_2.q().getString("last_connection_attempt_device_ip", null)
    // Both stored strings must be present. If either was never saved, lastDevice is null and the
    // No device branch runs.
    val lastDevice = if (lastName != null && lastIp != null) ContactableDevice(lastName, lastIp) else null

    if (lastDevice != null && lastDevice.ip != null) {
        connection.connector?.also {
            it.getPlatform(callBack)
        } ?: run {
            postState(
                this@lastDeviceReconnect,
                Disconnected(Exception(Exception("Error: No resources")))
            )
        }
    } else {
        postState(
            this@lastDeviceReconnect,
            Disconnected(Exception(Exception("Error: No device")))
        )
    }
}
