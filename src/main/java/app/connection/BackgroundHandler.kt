/*
 * Reacts to the app going to the background by recording an APP_WENT_TO_BACKGROUND event status,
 * then posting a connection failure with a localized error message.
 */
package app.connection

import com.bravovik.SkyRemoteUK.R
import connection.state.ConnectionEvent
import connection.state.ConnectionFailed

class BackgroundHandler(private val viewModel: ConnectionViewModel) {
    suspend fun run() = viewModel.run {
        val errMsg = context().getString(R.string.connect_app_went_to_bg_err_1)
        setStatus(EventReceived(ConnectionEvent.APP_WENT_TO_BACKGROUND))
        viewModel.postFailure(ConnectionFailed(Exception(errMsg)))
    }
}
