/*
 * Calls reconnect when force is true or when the activity reports it is not connected; otherwise
 * it does nothing.
 */
package f7

import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity

/** Starts the remote screen's connection again (the smart panel's retry). */
class ConnectionRestarter {
    fun start(activity: SmartOnlineContainerActivity, force: Boolean) {
        if (force || !activity.isConnected()) activity.reconnect()
    }
}
