/*
 * Connects a remote to the last device tried, and sends it named remote keys. connectToLastDevice
 * builds a connector for the mode at index errorCount of ConnectorMode, registers itself as that
 * connector's listener, and starts the connection. Each failure comes back through onError, which
 * raises errorCount and tries again with the next mode until the modes run out or disconnect has
 * set stopped. The other callback methods pass through to the outer callback. onConnectorSelected
 * also stores the chosen mode name first.
 */
package app.remote.connect

import android.content.Context
import app.core.FlexibleHolder
import b5.ConnectorMode
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SkyKeyConnector(
    private val callback: ConnectionCallback?
) : ConnectionCallback {

    /**
     * Attempt order follows the declaration order of ConnectorMode; errorCount indexes into this
     * array.
     */
    private val connectorTypes = ConnectorMode.values()
    /**
     * Replaced on every attempt; sendKeyCode and disconnect act on whichever connector was built
     * last.
     */
    var connector: FlexibleHolder? = null
    // Count of failed attempts; also picks the connector type for the next attempt
    private var errorCount = 0
    /**
     * Once true, no new attempt starts and failures are no longer retried or forwarded.
     */
    private var stopped = false

    suspend fun connectToLastDevice(ctx: Context) {
        // With two modes, errorCount 0 picks the first, 1 the second, and 2 gives null, which ends
        // the retries with an error.
        val connectorType = connectorTypes.getOrNull(errorCount)
        val prefs = com.bumptech.glide.c_2.q()
        var lastDevice: ContactableDevice? = null
        val lastName = prefs.getString("last_connection_attempt_device_name", null)
        val lastIp = com.bumptech.glide.c_2.q().getString("last_connection_attempt_device_ip", null)
        // A device is built only when both the stored name and the stored ip are present;
        // otherwise the else branch reports an error.
        if (lastName != null && lastIp != null) {
            lastDevice = ContactableDevice(lastName, lastIp)
        }
        if (connectorType != null && lastDevice != null && !stopped) {
            // The status shows the attempt number, so errorCount 1 displays the connecting text
            // followed by 2.
            callback?.showStatus("${ctx.getString(R.string.key_connecting)} ${errorCount + 1}")
            connector = when (connectorType) {
                ConnectorMode.SOCKET -> FlexibleHolder(7, false)
                ConnectorMode.API -> FlexibleHolder(6)
            }
            // The listener is set before connect, so a failure during connect reaches onError here
            // rather than going straight to the outer callback.
            connector?.setListener(this)
            // The outer callback gets the new connector before the connection starts.
            connector?.let { callback?.onConnectorChosen(it) }
            connector?.connect(ctx, lastDevice.name, lastDevice.ip)
        } else {
            callback?.onError(Exception("Error: no response (77)"))
        }
    }

    override fun onError(e: Exception) {
        val ctx = callback?.getContext()
        // The counter goes up even after stop, so a later connectToLastDevice call starts at the
        // next mode.
        errorCount++
        if (!stopped) {
            // The retry needs both a context and a scope. If the scope is null, launch is skipped
            // and the failure is dropped. If the context is null, the error is forwarded instead.
            if (ctx != null && callback != null)
                callback.scope?.launch(Dispatchers.IO) {
                    connectToLastDevice(ctx)
                }
            else callback?.onError(e)
        }
    }

    override fun getContext(): Context? {
        return callback?.getContext()
    }

    override val scope: CoroutineScope?
        get() = callback?.scope

    override fun popOpenKeyboard() {
        callback?.popOpenKeyboard()
    }

    override fun showStatus(newStatus: String) {
        callback?.showStatus(newStatus)
    }

    override fun onConnectorSelected(connector: FlexibleHolder) {
        val mode = connector.getProtocolType()
        // The mode name is saved before the callback is told, so the stored value is in place when
        // the callback runs.
        com.bumptech.glide.c_2.q().preferences.edit().putString("sky_last_used_connector", mode.name).apply()

        callback?.onConnectorSelected(connector)
    }

    suspend fun prepareConnector(): FlexibleHolder? {
        // The current connector is disconnected and then returned, which may be null.
        connector?.disconnect()
        return connector
    }

    suspend fun disconnect() {
        connector?.disconnect()
        // disconnect runs first, so a failure it triggers happens while stopped is still false and
        // can start one more attempt.
        stopped = true
    }

    suspend fun openSearch(ctx: Context, onDone: (Exception?) -> Unit) {
        // popOpenKeyboard runs as soon as sendKeyCode returns, without waiting for onDone.
        sendKeyCode(ctx, 10, onDone)
        callback?.popOpenKeyboard()
    }

    // Maps a remote button name to the Sky box key code
    suspend fun sendNamedKey(ctx: Context, key: String, onDone: (Exception?) -> Unit) {
        // Several names share one code, for example "general_exit" and "general_back". An unknown
        // name sends nothing and calls onDone with null at once.
        when (key) {
            "general_power" -> sendKeyCode(ctx, 0, onDone)
            "color_red" -> sendKeyCode(ctx, 32, onDone)
            "color_green" -> sendKeyCode(ctx, 33, onDone)
            "color_blue" -> sendKeyCode(ctx, 35, onDone)
            "color_yellow" -> sendKeyCode(ctx, 34, onDone)
            "navigation_up" -> sendKeyCode(ctx, 16, onDone)
            "navigation_down" -> sendKeyCode(ctx, 17, onDone)
            "navigation_left" -> sendKeyCode(ctx, 18, onDone)
            "navigation_right" -> sendKeyCode(ctx, 19, onDone)
            "navigation_select" -> sendKeyCode(ctx, 1, onDone)
            "general_services" -> sendKeyCode(ctx, 10, onDone)
            "general_back" -> sendKeyCode(ctx, 2, onDone)
            "general_help" -> sendKeyCode(ctx, 9, onDone)
            "general_home" -> sendKeyCode(ctx, 11, onDone)
            "general_stand_by" -> sendKeyCode(ctx, 57344, onDone)
            "general_search" -> openSearch(ctx, onDone)
            "general_mosaic" -> sendKeyCode(ctx, 57356, onDone)
            "general_exit" -> sendKeyCode(ctx, 2, onDone)
            "general_settings" -> sendKeyCode(ctx, 10, onDone)
            "general_fav" -> sendKeyCode(ctx, 15, onDone)
            "general_text" -> sendKeyCode(ctx, 15, onDone)
            "general_side_bar" -> sendKeyCode(ctx, 8, onDone)
            "general_cancel" -> sendKeyCode(ctx, 57357, onDone)
            "general_plan" -> sendKeyCode(ctx, 66, onDone)
            "general_info" -> sendKeyCode(ctx, 14, onDone)
            "general_i" -> sendKeyCode(ctx, 14, onDone)
            "general_low" -> sendKeyCode(ctx, 57362, onDone)
            "media_rec" -> sendKeyCode(ctx, 67, onDone)
            "media_play" -> sendKeyCode(ctx, 64, onDone)
            "media_pause" -> sendKeyCode(ctx, 65, onDone)
            "media_stop" -> sendKeyCode(ctx, 66, onDone)
            "media_rew" -> sendKeyCode(ctx, 71, onDone)
            "media_ff" -> sendKeyCode(ctx, 69, onDone)
            "channel_chan_up" -> sendKeyCode(ctx, 6, onDone)
            "channel_chan_down" -> sendKeyCode(ctx, 7, onDone)
            "channel_1" -> sendKeyCode(ctx, 49, onDone)
            "channel_2" -> sendKeyCode(ctx, 50, onDone)
            "channel_3" -> sendKeyCode(ctx, 51, onDone)
            "channel_4" -> sendKeyCode(ctx, 52, onDone)
            "channel_5" -> sendKeyCode(ctx, 53, onDone)
            "channel_6" -> sendKeyCode(ctx, 54, onDone)
            "channel_7" -> sendKeyCode(ctx, 55, onDone)
            "channel_8" -> sendKeyCode(ctx, 56, onDone)
            "channel_9" -> sendKeyCode(ctx, 57, onDone)
            "channel_0" -> sendKeyCode(ctx, 48, onDone)
            "channel_organiser" -> sendKeyCode(ctx, 10, onDone)
            "channel_guide" -> sendKeyCode(ctx, 11, onDone)
            "channel_tv_guide" -> sendKeyCode(ctx, 11, onDone)
            "channel_sky" -> sendKeyCode(ctx, 241, onDone)
            "channel_active" -> sendKeyCode(ctx, 8, onDone)
            "channel_interactive" -> sendKeyCode(ctx, 8, onDone)
            "channel_showcase" -> sendKeyCode(ctx, 240, onDone)
            "channel_rch" -> sendKeyCode(ctx, 57361, onDone)
            "channel_on_demand" -> sendKeyCode(ctx, 240, onDone)
            "channel_box_office" -> sendKeyCode(ctx, 240, onDone)
            "app_apps" -> sendKeyCode(ctx, 8, onDone)
            "tv_power" -> sendKeyCode(ctx, 61184, onDone)
            "tv_vol_up" -> sendKeyCode(ctx, 57347, onDone)
            "tv_vol_down" -> sendKeyCode(ctx, 57348, onDone)
            "tv_mute" -> sendKeyCode(ctx, 57349, onDone)
            else -> onDone(null)
        }
    }

    suspend fun sendKeyCode(ctx: Context, code: Int, onDone: (Exception?) -> Unit) {
        // If no connector exists, nothing is sent and onDone is never called.
        connector?.sendKey(code, onDone)
    }
}
