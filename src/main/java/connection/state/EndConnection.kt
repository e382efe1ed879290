/*
 * A suspending UiState extension that calls skyKeyConnector.disconnect().
 */
package connection.state

import app.remote.connect.UiState

/**
 * Ends the connection currently held by skyKeyConnector.
 */
suspend fun UiState.endConnection(event: ConnectionEvent) {
    skyKeyConnector.disconnect()
}
