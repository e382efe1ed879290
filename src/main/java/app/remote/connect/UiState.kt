/*
 * Acts as the Sky box adapter for one connection. setupConnection stores the application context
 * and the coroutine scope that later callbacks read, so it has to run before any connector reports
 * back. Connector callbacks post results on the shared LiveData: errors become Disconnected and
 * status text becomes UpdateStatusText. Choosing a connector records the box kind in
 * App.lastSkyType. Key presses go through skyKeyConnector, which is built with this object as its
 * callback.
 */
package app.remote.connect

import T1.SettingsStore
import X4.WsEventsHandler
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.connection.ConnectionStateHolder
import app.core.FlexibleHolder
import app.remote.adapter.TvAdapter
import com.bravovik.SkyRemoteUK.App
import connection.state.ConnectionResult
import connection.state.Disconnected
import connection.state.UpdateStatusText
import connection.state.lastDeviceReconnect
import h5.KeyboardHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Sky box adapter of one connection: it owns the [skyKeyConnector], posts the connection's results on
 * [connectionState] and sends the remote's named keys to the box.
 */
class UiState : SettingsStore, ConnectionStateHolder, ConnectionCallback, TvAdapter {

    /** The connection's results; [stateLive] is the same LiveData. */
    override val connectionState: MutableLiveData<ConnectionResult> = MutableLiveData()

    /**
     * Callers can read either property, and a post to either one reaches the same observers.
     */
    val stateLive: MutableLiveData<ConnectionResult>
        get() = connectionState

    /** How long a connection attempt may take. */
    val timeoutMillis: Long = 20_000L

    /**
     * Built with this object as its callback, so the connector's reports arrive at the overrides
     * below.
     */
    val skyKeyConnector: SkyKeyConnector = SkyKeyConnector(this)

    private var context: Context? = null

    override var scope: CoroutineScope? = null
        private set

    suspend fun setupConnection(context: Context, scope: CoroutineScope) {
        // Keeps the application context rather than the given one, so holding it here does not
        // keep an activity alive.
        this.context = context.applicationContext
        this.scope = scope
    }

    override fun getContext(): Context? = context

    override fun onError(e: Exception) {
        // Uses postValue because an error may arrive off the main thread.
        stateLive.postValue(Disconnected(e))
    }

    override fun popOpenKeyboard() {
        // The remote screen that shows this connection opens its text input.
        val activity = (App.remoteAdapter as? WsEventsHandler)?.activity
        activity?.runOnUiThread { (activity as? KeyboardHost)?.openTextInput(null) }
    }

    override fun showStatus(newStatus: String) {
        stateLive.postValue(UpdateStatusText(newStatus))
    }

    /** The box's kind when known before connecting (a saved or found box); null for a typed IP. */
    var knownType: SkyType? = null

    /** Records the box's kind before [connector] may store the box's MAC under it: the known one, else the connector's. */
    override fun onConnectorChosen(connector: FlexibleHolder) {
        // A known PLUS wins even over a MODERN connector. When knownType is null, a MODERN
        // connector gives Q and any other protocol gives PLUS.
        App.lastSkyType = knownType ?: SkyType.of(connector.getProtocolType())
    }

    /** A connector reached the box: its platform is asked for, which posts the connected result. */
    override fun onConnectorSelected(connector: FlexibleHolder) {
        // Does nothing while scope is null, which is the case before setupConnection runs.
        scope?.launch { lastDeviceReconnect() }
    }

    override val adapter: Any?
        get() = this

    override suspend fun sendKey(ctx: Context, keyName: String, cb: (Boolean?) -> Unit) {
        // The result is inverted: a null from sendNamedKey becomes true, and any non-null value
        // becomes false.
        skyKeyConnector.sendNamedKey(ctx, keyName) { cb(it == null) }
    }
}
