/*
 * Wraps the discovery manager in one process-wide instance that the search screen drives and
 * listens to. startSearch registers this object as the manager's listener before starting it; each
 * manager callback is then moved to the main thread and renamed onto the SearchEvents listener.
 * stopSearch stops the manager and reports the stop, and isSearching reads the manager's own
 * flags, keeping no state here.
 */
package app.discovery

import android.content.Context
import android.os.Looper
import app.search.ServiceDiscoveryListener
import app.search.ServiceDiscoveryManager
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import discovery.SearchEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The search screen's view of [ServiceDiscoveryManager]: starts and stops a search and hands the
 * manager's results to [listener] under the screen's names.
 */
class DeviceDiscovery private constructor(private val manager: ServiceDiscoveryManager) :
    ServiceDiscoveryListener {

    /**
     * Set by the screen; while it is null, results and start and stop notices are dropped.
     */
    var listener: SearchEvents? = null

    /** From [startSearch] until the manager reports the search finished. */
    val isSearching: Boolean
        get() = manager.restartable && !manager.notified

    fun startSearch(context: Context, maxLoops: Int, notify: Boolean, restart: Boolean) {
        // Registered before start so no result of the first loop is missed; it replaces any
        // listener the manager had.
        manager.listener = this
        manager.start(context, maxLoops, notify, restart)
        // Sent on the caller's thread after start returns, not through onMain.
        listener?.onSearchStarted()
    }

    fun stopSearch(releaseLock: Boolean) {
        manager.stopDiscovery(releaseLock)
        // Sent every time, even if the manager had already finished.
        listener?.onSearchStopped()
    }

    override fun onDeviceFound(dev: DeviceInfo) = onMain {
        listener?.onServiceFound(dev)
    }

    /** A saved device that discovery finds is available, whether or not its IP changed. */
    override fun onSavedDeviceFound(dev: DeviceInfo, savedDevice: SavedContactableDevice, ipChanged: Boolean) = onMain {
        listener?.onSavedDeviceFound(dev, savedDevice, true)
    }

    override fun onLoopEnded(loop: Int) = onMain {
        listener?.onSearchTick(loop)
    }

    override fun onDiscoveryFinished() = onMain {
        listener?.onSearchFinished()
    }

    /**
     * Runs [block] on the main thread, where the screen's views live. From a discovery thread it
     * waits until the block and the main-thread work it queued are done, so the next result sees
     * the rows the last one added.
     */
    private fun onMain(block: () -> Unit) {
        // On the main thread the block runs at once, since blocking on the main dispatcher from
        // the main thread would never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
            return
        }
        runBlocking(Dispatchers.Main) { block() }
        runBlocking(Dispatchers.Main) { }
    }

    companion object {
        /**
         * Lazy, so the manager instance is read on the first getInstance; shared, so every screen
         * sees the same listener and search state.
         */
        private val shared by lazy { DeviceDiscovery(ServiceDiscoveryManager.instance) }

        @JvmStatic
        fun getInstance(): DeviceDiscovery = shared
    }
}
