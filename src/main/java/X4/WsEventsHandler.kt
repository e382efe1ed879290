/*
 * Bridges the remote screen and a box's UiState. attach must come first, because connect returns
 * without doing anything until the activity and the scope are both set. connect marks the status
 * Connecting and observes the UiState's results, so that a connected platform or a disconnection
 * updates connectionStatus. It then sets up the connection and asks the key connector to reach the
 * last device. Keys pass straight through to the UiState.
 */
package X4

import T1.RemoteAdapter
import W4.Connected
import W4.Connecting
import W4.Disconnected
import W4.RemoteStatus
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.remote.adapter.TvAdapter
import app.remote.connect.UiState
import connection.state.ConnectedPlatform
import connection.state.ConnectionResult
import connection.state.Disconnected as ConnectionLost
import i5.AdapterFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The remote screen's adapter of a connected box: it connects the box's [adapter] while the screen
 * is attached, reports the result on [connectionStatus] and sends the screen's keys through it.
 */
class WsEventsHandler(val adapter: UiState) : RemoteAdapter, TvAdapter {

    var activity: Activity? = null
    var scope: CoroutineScope? = null
    /**
     * Starts as Disconnected, so observers get a value before any attempt.
     */
    val connectionStatus: MutableLiveData<RemoteStatus> = MutableLiveData(Disconnected)

    /** The open text input of the box's keyboard, if any. */
    var textInputSession: TextInputSession? = null

    /**
     * Other results, such as progress text, leave the status unchanged.
     */
    private val resultObserver = Observer<ConnectionResult> { result ->
        when (result) {
            is ConnectedPlatform -> connectionStatus.value = Connected
            is ConnectionLost -> connectionStatus.value = Disconnected
        }
    }

    override fun supportedFeatures(): Collection<AdapterFeature> = listOf(AdapterFeature.KEYBOARD)

    fun attach(activity: Activity, scope: LifecycleCoroutineScope) {
        this.activity = activity
        this.scope = scope
    }

    /** Connects the box again through its last device; the outcome is posted as Connected or Disconnected. */
    suspend fun connect() {
        val context = activity ?: return
        val scope = scope ?: return
        // LiveData's setValue and observeForever must run on the main thread.
        withContext(Dispatchers.Main) {
            connectionStatus.value = Connecting
            // Removing the observer before adding it keeps repeated connects from registering it
            // twice; observeForever is not tied to any lifecycle, so the observer stays registered
            // until it is removed.
            adapter.connectionState.removeObserver(resultObserver)
            adapter.connectionState.observeForever(resultObserver)
        }
        adapter.setupConnection(context, scope)
        adapter.skyKeyConnector.connectToLastDevice(context)
    }

    override suspend fun sendKey(ctx: Context, keyName: String, cb: (Boolean?) -> Unit) {
        adapter.sendKey(ctx, keyName, cb)
    }
}
