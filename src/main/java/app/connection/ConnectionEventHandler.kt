/*
 * Ends an ongoing connection when a ConnectionEvent arrives. It cancels the connection job and
 * runs the end-connection callback on the settings, if there are any. It then turns the event into
 * a status on the view model.
 */
package app.connection

import com.bravovik.SkyRemoteUK.R
import connection.state.endConnection
import connection.state.ConnectionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionEventHandler(
    private val viewModel: ConnectionViewModel,
    private val event: ConnectionEvent,
) {
    suspend fun run() = viewModel.run {
        // The connection job is the timeout coroutine started by ConnectionStarter, so cancelling
        // it stops a later second TIMEOUT.
        connectionJob?.cancel()
        // The callback runs on Dispatchers.IO and is skipped when there are no settings.
        uiState?.let { withContext(Dispatchers.IO) { it.endConnection(event) } }

        when (event) {
            ConnectionEvent.CANCELLED -> {
                reset()
            }

            ConnectionEvent.TIMEOUT -> {
                // A timeout becomes a ConnectionError flagged as not coming from a back press.
                setStatus(
                    ConnectionError(
                        cause = Exception(
                            context().getString(R.string.cannot_open_connection_generic)
                        ),
                        isSourceBackPress = false
                    )
                )
            }

            ConnectionEvent.REJECTED -> {
                println("hmm...")
            }

            ConnectionEvent.APP_WENT_TO_BACKGROUND -> {
                setStatus(ConnectionStatus.WentToBackground)

            }

        }
    }

}
