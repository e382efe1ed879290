/*
 * Starts one connection attempt to a device. It posts a progress message at 12 percent, marks the
 * settings as started and observes their state on the activity, and records the device name and
 * IP. It then launches a timeout coroutine kept as connectionJob and calls connectDevice.
 * ConnectionEventHandler cancels that job when an event ends the connection, so the timeout fires
 * only while the attempt is still open.
 */
package app.connection

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.remote.connect.UiState
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.connect.ConnectionActivity
import connection.state.ConnectionStarted
import connection.state.UpdateStatusMessage
import connection.state.connectDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectionStarter(
    private val viewModel: ConnectionViewModel,
    private val context: Context,
    private val uiState: UiState,
    private val activity: ConnectionActivity,
    private val device: ContactableDevice,
    private val lifecycleActivity: ConnectionActivity,

    ) {

    suspend fun run() = viewModel.run {

        connectionEvents.postValue(
            UpdateStatusMessage(
                messageRes = if (attempts != 0)
                    context.getString(R.string.connection_activity_attempts_sufix) + " (#$attempts)"
                else context.getString(R.string.connecting_help_msg_3), percents = 0.12f,
            )
        )

        // ConnectionStarted is set before the observer is attached.
        this@ConnectionStarter.uiState.connectionState.value = ConnectionStarted
        this@ConnectionStarter.uiState.connectionState.observe(activity, stateObserver)

        // store the name and the ip
        App.updateActualDereferencedLastConnectionAttempts(
            deviceName = this@ConnectionStarter.device.name, deviceIp = this@ConnectionStarter.device.ip
        )

        val timeoutMillis = this@ConnectionStarter.uiState.timeoutMillis

        // Being launched in viewModelScope, the timeout also ends when that scope is cancelled.
        connectionJob = viewModelScope.launch(Dispatchers.IO) {
            // Runs beside the connect; TIMEOUT is posted only if this job is still active when the delay ends.
            TimeoutHandler(timeoutMillis, viewModel).run(this)
        }

        println("-------------------------------------------------------")
        println("----------------- Connection started! -----------------")
        println("------------- This should be called once! -------------")
        println("-------------------------------------------------------")

        this@ConnectionStarter.uiState.connectDevice(
            lifecycleActivity,
            viewModelScope,
            this@ConnectionStarter.device
        )
    }
}
