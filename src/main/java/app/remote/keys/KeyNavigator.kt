/*
 * Translates remote-control button presses into named key commands sent through the adapter of the
 * held connection. Each send method branches on variant. Variant 0 casts the adapter to TvAdapter
 * and requires a non-null connection. Other variants cast it to BaseTvAdapter and skip the send
 * when the connection is null, in which case the callback is never invoked. Unsupported inputs
 * report null through the callback instead of sending. getKeyMappings separately supplies the
 * label, description and icon resources for the on-screen keys.
 */
package app.remote.keys

import android.content.Context
import app.remote.adapter.TvAdapter
import app.remote.base.BaseTvAdapter
import app.remote.connect.ConnectionCallback
import app.remote.mapping.KeyAction
import app.remote.navigation.NavigationCommand
import com.bravovik.SkyRemoteUK.R

/**
 * Handles navigation key operations.
 * Variant 0 sends through a [TvAdapter]; any other variant sends through a [BaseTvAdapter]
 * and does nothing while [connection] is null.
 */
class KeyNavigator(
    val connection: ConnectionCallback?,
    val variant: Int
) {
    
    /**
     * Sends a navigation key command
     */
    suspend fun sendNavigationKey(
        context: Context,
        command: NavigationCommand,
        callback: (Boolean?) -> Unit
    ) {
        // Each of the four directions maps to one navigation key name, and both branches use the
        // same names.
        when (variant) {
            0 -> {
                // The adapter is cast on every call, so for variant 0 the connection's adapter
                // must be a TvAdapter or the cast throws.
                val adapter = connection!!.adapter as TvAdapter
                when (command) {
                    NavigationCommand.UP -> adapter.sendKey(context, "navigation_up", callback)
                    NavigationCommand.DOWN -> adapter.sendKey(context, "navigation_down", callback)
                    NavigationCommand.LEFT -> adapter.sendKey(context, "navigation_left", callback)
                    NavigationCommand.RIGHT -> adapter.sendKey(context, "navigation_right", callback)
                }
            }
            else -> {
                // With no connection nothing is sent and callback is not called, so a caller
                // waiting on it gets no answer.
                if (connection != null) {
                    val adapter = connection.adapter as BaseTvAdapter
                    // A bound reference to the adapter's sendKey, called below the same way as the
                    // direct calls in variant 0.
                    val sendKey = adapter::sendKey
                    when (command) {
                        NavigationCommand.UP -> sendKey(context, "navigation_up", callback)
                        NavigationCommand.DOWN -> sendKey(context, "navigation_down", callback)
                        NavigationCommand.LEFT -> sendKey(context, "navigation_left", callback)
                        NavigationCommand.RIGHT -> sendKey(context, "navigation_right", callback)
                    }
                }
            }
        }
    }
    
    /**
     * Sends a back key command
     */
    suspend fun sendBackKey(context: Context, callback: (Boolean?) -> Unit) {
        // Back sends the same general_back key name that sendGeneralKey sends for code 2.
        when (variant) {
            0 -> {
                val adapter = connection!!.adapter as TvAdapter
                adapter.sendKey(context, "general_back", callback)
            }
            else -> {
                if (connection != null) {
                    val adapter = connection.adapter as BaseTvAdapter
                    val sendKey = adapter::sendKey
                    sendKey(context, "general_back", callback)
                }
            }
        }
    }
    
    /**
     * Sends a volume key command; only action type 2 sends a key, anything else reports null
     */
    suspend fun sendVolumeKey(
        context: Context,
        actionType: Int,
        command: NavigationCommand,
        callback: (Boolean?) -> Unit
    ) {
        when (variant) {
            0 -> {
                val adapter = connection!!.adapter as TvAdapter
                // Only action type 2 sends volume keys; every other type reports null right away.
                // For example, actionType 1 with UP calls callback(null) and sends nothing.
                if (actionType == 2) {
                    // LEFT and RIGHT have no volume key and report null.
                    when (command) {
                        // Volume names pass through Y2.b.m before sending, while navigation names
                        // are passed as written.
                        NavigationCommand.UP -> adapter.sendKey(context, Y2.b.m("volume_vol_up"), callback)
                        NavigationCommand.DOWN -> adapter.sendKey(context, Y2.b.m("volume_vol_down"), callback)
                        else -> callback(null)
                    }
                } else {
                    callback(null)
                }
            }
            else -> {
                // As in the other methods, a null connection skips both the send and the callback,
                // even for action types that would otherwise report null.
                if (connection != null) {
                    val adapter = connection.adapter as BaseTvAdapter
                    val sendKey = adapter::sendKey
                    if (actionType == 2) {
                        when (command) {
                            NavigationCommand.UP -> sendKey(context, Y2.b.m("volume_vol_up"), callback)
                            NavigationCommand.DOWN -> sendKey(context, Y2.b.m("volume_vol_down"), callback)
                            else -> callback(null)
                        }
                    } else {
                        callback(null)
                    }
                }
            }
        }
    }
    
    /**
     * Sends a general key command: 1 select, 2 back, 3 home; anything else reports null
     */
    suspend fun sendGeneralKey(context: Context, keyCode: Int, callback: (Boolean?) -> Unit) {
        // Codes map as 1 select, 2 back and 3 home; any other code, including 0 or a negative one,
        // reports null.
        when (variant) {
            0 -> {
                val adapter = connection!!.adapter as TvAdapter
                when (keyCode) {
                    1 -> adapter.sendKey(context, "navigation_select", callback)
                    2 -> adapter.sendKey(context, "general_back", callback)
                    3 -> adapter.sendKey(context, "general_home", callback)
                    else -> callback(null)
                }
            }
            else -> {
                // With a null connection nothing is sent and the callback is not invoked, even for
                // unknown codes.
                if (connection != null) {
                    val adapter = connection.adapter as BaseTvAdapter
                    val sendKey = adapter::sendKey
                    when (keyCode) {
                        1 -> sendKey(context, "navigation_select", callback)
                        2 -> sendKey(context, "general_back", callback)
                        3 -> sendKey(context, "general_home", callback)
                        else -> callback(null)
                    }
                }
            }
        }
    }
    
    /**
     * Gets the key mappings
     */
    fun getKeyMappings(): ArrayList<KeyAction> {
        // Returns a new list on every call, ordered up, down, left, right, volume up, volume down.
        // Both volume entries share the R.string.vol label and differ only in description and
        // icon.
        return arrayListOf(
            KeyAction(R.string.up, R.string.remote_navigation_up, R.drawable.up),
            KeyAction(R.string.down, R.string.remote_navigation_down, R.drawable.down),
            KeyAction(R.string.left, R.string.remote_navigation_left, R.drawable.left),
            KeyAction(R.string.right, R.string.remote_navigation_right, R.drawable.right),
            KeyAction(R.string.vol, R.string.gesture_volume_up, R.drawable.volume_up),
            KeyAction(R.string.vol, R.string.gesture_volume_down, R.drawable.volume_down)
        )
    }
}
