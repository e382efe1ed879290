/*
 * What a box connector talks to: it supplies a context and a scope, receives status text and the
 * chosen connector, and can open the keyboard.
 */
package app.remote.connect

import android.content.Context
import app.core.FlexibleHolder
import kotlinx.coroutines.CoroutineScope
import skydevice.ConnectionListener

/** What a box connector reports to while it connects and sends keys. */
interface ConnectionCallback : ConnectionListener {
    /**
     * Nullable, so a connector checks it before use.
     */
    fun getContext(): Context?
    val scope: CoroutineScope?
    fun popOpenKeyboard()
    fun showStatus(newStatus: String)
    fun onConnectorSelected(connector: FlexibleHolder)

    /** [connector] is about to try the box. */
    fun onConnectorChosen(connector: FlexibleHolder) {}

    /** The adapter that sends this connection's keys. */
    val adapter: Any?
        get() = null

    /**
     * Routes the listener's connected event into onConnectorSelected, so an implementer handles
     * both in one place.
     */
    override fun onConnected(connector: FlexibleHolder) = onConnectorSelected(connector)
}
