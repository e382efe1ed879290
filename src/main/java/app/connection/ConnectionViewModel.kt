/*
 * Runs one connection attempt at a time for the connect screen. start records the device and its
 * known kind, then sets the first status. Each setStatus stores the status and launches its step
 * in viewModelScope, so steps run on the main dispatcher and may set the next status. Every
 * Connect builds a fresh UiState, whose results stateObserver turns into saving the device,
 * failure handling or progress messages. postFailure and reset both clear the status, which allows
 * a new start.
 */
package app.connection

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.discovery.DiscoveredService
import app.remote.connect.SkyType
import app.remote.connect.UiState
import app.wol.WakeOnLan
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.SkyRemoteUK.connect.ConnectionActivity
import connection.state.ConnectedPlatform
import connection.state.ConnectionFailed
import connection.state.ConnectionResult
import connection.state.ConnectionUpdate
import connection.state.Disconnected
import connection.state.Failed
import connection.state.UpdateStatusMessage
import connection.state.UpdateStatusText
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * The connect screen's state machine: each [ConnectionStatus] set through [setStatus] runs its step
 * (the handler classes of this package), and the box's results on the [UiState] come in through
 * [stateObserver]. The screen watches [connectionEvents].
 */
class ConnectionViewModel(application: Application) : AndroidViewModel(application) {

    val connectionEvents: MutableLiveData<ConnectionUpdate> = MutableLiveData()

    /**
     * Volatile, so a write is seen at once by reads on any thread.
     */
    @Volatile
    private var currentStatus: ConnectionStatus? = null

    /** The step the machine is at; null while no attempt runs. */
    val status: ConnectionStatus?
        get() = currentStatus

    /** Retries made so far in this connection. */
    var attempts: Int = 0

    /** The running timeout of the current attempt. */
    var connectionJob: Job? = null

    /** The adapter of the current attempt. */
    var uiState: UiState? = null

    var device: ContactableDevice? = null

    var deviceSource: DeviceListSource = DeviceListSource.AVAILABLE_DEVICE

    /** The box's kind known before connecting: the one a saved box was saved with, or that a found box's description names. */
    private var knownType: SkyType? = null

    /** The screen running the attempt, while it exists. */
    var screen: ConnectionActivity? = null

    /**
     * The same observer instance serves every attempt; connect, postFailure and reset take it off
     * the previous UiState before that state is dropped.
     */
    val stateObserver: Observer<ConnectionResult> = Observer { onResult(it) }

    fun context(): Context = getApplication()

    /** Starts connecting to [device] unless an attempt already runs; a saved box not seen on the network is woken first. */
    fun start(device: ContactableDevice, source: DeviceListSource, wakeUpFirst: Boolean) {
        // A non-null status means an attempt is running, so a start made meanwhile is ignored
        // until postFailure or reset clears the status.
        if (status != null) return
        this.device = device
        deviceSource = source
        attempts = 0
        // A saved device's kind is found by building each SkyType's adapter name from its enum
        // name and comparing it with the saved one. A found device's kind comes from the first
        // discovered service that names a device type. With no match, knownType stays null.
        knownType = if (device is SavedContactableDevice) SkyType.values().find { "Sky${it.name}Adapter" == device.adapterName }
        else device.services.firstNotNullOfOrNull { (it as? DiscoveredService)?.deviceType }?.let { SkyType.of(it) }
        // The wake-up reads the box's kind, so a known one is recorded first; a typed IP's comes from its connector.
        knownType?.let { App.lastSkyType = it }
        setStatus(if (wakeUpFirst) ConnectionStatus.WaitingForWakeUp else ConnectionStatus.Connect)
    }

    /**
     * The status is stored before the launch, so a step that reads status sees the new one; each
     * call launches its own coroutine, and a later call does not cancel an earlier step.
     */
    fun setStatus(newStatus: ConnectionStatus) {
        currentStatus = newStatus
        viewModelScope.launch {
            when (newStatus) {
                ConnectionStatus.WaitingForWakeUp -> WakeUpHandler(this@ConnectionViewModel).run()
                ConnectionStatus.Connect -> connect()
                ConnectionStatus.TryToReconnect -> {
                    attempts++
                    DelayedStatusUpdate(this@ConnectionViewModel).run()
                }
                // The check runs when the launched step executes, so if another status was set in
                // between, the reconnect is skipped.
                ConnectionStatus.DelayElapsed -> if (status == ConnectionStatus.DelayElapsed) setStatus(ConnectionStatus.Connect)
                // Going to the background only records the status; no step runs.
                ConnectionStatus.WentToBackground -> Unit
                is EventReceived -> ConnectionEventHandler(this@ConnectionViewModel, newStatus.event).run()
                is ConnectionError -> postFailure(ConnectionFailed(newStatus.cause))
            }
        }
    }

    /**
     * Each Connect makes a new UiState that carries the known kind and starts it through
     * ConnectionStarter, passing the screen for three of its parameters.
     */
    private suspend fun connect() {
        val device = device
        val activity = screen
        // Without a device or a live screen the attempt cannot run, so the machine is reset rather
        // than left at Connect.
        if (device == null || activity == null) {
            reset()
            return
        }
        // The old state's observer is removed first, so results from an abandoned attempt no
        // longer reach onResult.
        uiState?.connectionState?.removeObserver(stateObserver)
        val state = UiState()
        state.knownType = knownType
        uiState = state
        ConnectionStarter(this, activity, state, activity, device, activity).run()
    }

    /**
     * A connected platform saves the device, and a disconnection or failure goes to the failure
     * handler, flagged true only for a disconnection. Progress text is relayed to the screen, and
     * every other result is ignored.
     */
    private fun onResult(result: ConnectionResult?) {
        when (result) {
            is ConnectedPlatform -> viewModelScope.launch { DeviceSaver(this@ConnectionViewModel, result.platformType).run() }
            is Disconnected -> viewModelScope.launch { ConnectionFailureHandler(this@ConnectionViewModel, true, result.exception).run() }
            is Failed -> viewModelScope.launch { ConnectionFailureHandler(this@ConnectionViewModel, false, result.exception).run() }
            is UpdateStatusText -> connectionEvents.value = UpdateStatusMessage(result.statusText, result.percents)
            else -> Unit
        }
    }

    /**
     * postValue lets this be called from any thread, and the screen gets the failure later on the
     * main thread. Unlike reset, it keeps uiState, the retry count and the cancelled job.
     */
    fun postFailure(failure: ConnectionFailed) {
        connectionJob?.cancel()
        uiState?.connectionState?.removeObserver(stateObserver)
        currentStatus = null
        connectionEvents.postValue(failure)
    }

    /** Ends the attempt and forgets it. */
    fun reset() {
        connectionJob?.cancel()
        connectionJob = null
        uiState?.connectionState?.removeObserver(stateObserver)
        uiState = null
        attempts = 0
        currentStatus = null
    }

    /** The box answered: its attempt may no longer time out. */
    suspend fun prepare() {
        connectionJob?.cancel()
    }

    /** Stops the attempt's timeout and waits until it has ended, so the outcome is not overtaken by it. */
    suspend fun awaitCheck() {
        connectionJob?.cancelAndJoin()
    }

    /** Wakes the device by Wake-on-LAN with the MACs stored for it. */
    suspend fun awaitWakeUp() {
        val device = device ?: return
        try {
            // With no current UiState, a new one is passed. The callback's number i is shown as
            // (#i), with progress fixed at 0.05.
            WakeOnLan.instance.wakeDevice(uiState ?: UiState(), device) { i ->
                // An attempt ended meanwhile (the app went to the background) keeps its outcome on screen.
                if (status == ConnectionStatus.WaitingForWakeUp) connectionEvents.postValue(UpdateStatusMessage(context().getString(R.string.connection_waking_up) + " (#$i)", 0.05f))
            }
        } catch (e: Exception) {
            // A wake-up failure is printed and swallowed, so awaitWakeUp returns normally either
            // way.
            println("Wake-on-LAN failed: ${e.message}")
        }
    }

    override fun onCleared() {
        // Clearing the view model ends any attempt, so its timeout and observer do not outlive it.
        reset()
    }
}
