/*
 * Remembers the last status from the adapter and republishes it through uiState, which holds
 * Disconnected until the first report. ReconnectTask attaches connectionStatusObserver to the
 * adapter's status LiveData.
 */
package f7

import W4.Disconnected
import W4.RemoteStatus
import X4.WsEventsHandler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bravovik.SkyRemoteUK.App
import kotlinx.coroutines.Job

/** The remote screen's connection state: what the adapter last reported, handed on to [uiState]. */
class ConnectionViewModel : ViewModel() {
    var searchJob: Job? = null
    val uiState: MutableLiveData<RemoteStatus> = MutableLiveData(Disconnected)
    var lastReportedConnectionStatus: RemoteStatus? = null

    val connectionStatusObserver = Observer<RemoteStatus> { status ->
        lastReportedConnectionStatus = status
        // Setting value must happen on the main thread; LiveData observers are called there, so
        // driving this through observe keeps that rule.
        uiState.value = status
    }

    companion object {
        /** The connected device's adapter, when it is one the remote screen can drive. */
        fun currentAdapter(): WsEventsHandler? = App.remoteAdapter as? WsEventsHandler
    }
}
