/*
 * Starts a connection from a UiState. The connection is first set up in the given scope, then
 * ConnectionStarted is posted through stateLive, and only after that is connectToLastDevice asked
 * to dial.
 */
package connection.state

import android.content.Context
import app.remote.connect.UiState
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CoroutineScope

suspend fun UiState.connectDevice(context: Context,
                                  scope: CoroutineScope,
                                  device: ContactableDevice) {
    setupConnection(context, scope)
    stateLive.postValue(ConnectionStarted)
    skyKeyConnector.connectToLastDevice(context)
}
