/*
 * Decides what a connection failure leads to, after waiting on the view model's check: either
 * another attempt or a posted failure.
 */
package app.connection

import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.connect.MissingResourcesException
import connection.state.ConnectionFailed

class ConnectionFailureHandler(
    private val viewModel: ConnectionViewModel,
    private val tryReconnect: Boolean,
    private val error: Exception,
) {

    suspend fun run() {

        viewModel.awaitCheck()

        viewModel.run {
            val uiState = uiState

            // A retry needs settings, fewer than three attempts and tryReconnect. For example,
            // attempts = 2 retries, while attempts = 3 posts the failure.
            val isReConnect = uiState != null && attempts < 3 && tryReconnect

            if (isReConnect) {
                println("---_connectionFailed: toggle TryToReconnect status")
                setStatus(ConnectionStatus.TryToReconnect)

            } else {
                // Without settings, the given error is replaced by a missing-resources error.
                val connectionFailure = if (uiState == null) {
                    val err = MissingResourcesException(context().getString(R.string.cannot_load_tv_back))
                    ConnectionFailed(err)
                } else {
                    println("---_connectionFailed: toggle connection failed status")
                    ConnectionFailed(error)
                }
                postFailure(connectionFailure)
            }
        }
    }
}
