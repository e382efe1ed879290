/*
 * Runs repeated network discovery loops as one shared instance and reports found devices to a
 * listener. start resets the loop state, keeps a weak application context and rebuilds the task
 * list, then on the IO dispatcher acquires a Wi-Fi multicast lock before runAllTasks runs each
 * task in turn. Results come back through notifyListener, and RetryDiscoveryLoopTask counts
 * finished loops and calls stop or runAllTasks. isActive, loopCount and notified are plain fields
 * shared by all these callers.
 */
package app.search

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import app.devices.saved.SavedDevicesRepository
import app.discovery.DeviceInfo
import app.discovery.core.ServiceCallback
import ssdp.DiscoveryTask
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ServiceDiscoveryManager : ServiceCallback {
    /**
     * Weak so the singleton never keeps the context alive; runAllTasks stops once it has been
     * cleared.
     */
    var contextRef: WeakReference<Context>? = null
    var multicastLock: WifiManager.MulticastLock? = null
    var discoveryTasks: ArrayList<DiscoveryTask> = ArrayList()
    val pendingResults = ConcurrentHashMap<Any, Any>()
    /**
     * True while a loop runs: runAllTasks will not start another, and notifyListener passes
     * results on only while it is set.
     */
    var isActive: Boolean = false
    var restartable: Boolean = false
    var notified: Boolean = false
    var loopCount: Int = 0
    var maxLoops: Int = 0
    var listener: ServiceDiscoveryListener? = null
    var writeAllowed: Boolean = true

    val serialDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val workerDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val gate = Semaphore(1)

    val pendingTasks = ArrayList<Any>()

    fun start(context: Context, maxLoops: Int, notify: Boolean, restartLoop: Boolean) {
        loopCount = 0
        this.maxLoops = maxLoops
        // Earlier results survive a start unless restartLoop is set.
        if (restartLoop) pendingResults.clear()
        notified = false
        restartable = true
        contextRef = WeakReference(context.applicationContext)
        prepareTasks(context, true)
        CoroutineScope(Dispatchers.IO).launch {
            // The lock is created only while the field is null; being reference counted, each
            // acquire needs its own release.
            if (multicastLock == null) {
                val manager = context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                multicastLock = manager.createMulticastLock("ServiceDiscoveryLock")
                multicastLock?.setReferenceCounted(true)
            }
            multicastLock!!.acquire()
            runAllTasks()
        }
    }

    fun resume(start: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            RestartLoopTask(this@ServiceDiscoveryManager, start).run()
        }
    }

    fun stop() {
        isActive = false
        // restartable stays false until the first start, so an earlier stop never notifies;
        // notified limits the callback to once per start.
        if (!notified && restartable) {
            notified = true

            // Posted to the main looper, so the listener runs on the main thread even when stop
            // comes from a discovery coroutine.
            Handler(Looper.getMainLooper()).post {
                listener?.onDiscoveryFinished()
            }
        }
    }

    fun prepareTasks(context: Context, forceRebuild: Boolean) {
        if (discoveryTasks.isEmpty() || forceRebuild) {
            discoveryTasks = arrayListOf(DiscoveryTask())
        }

        SavedDevicesRepository.instance.loadCache()
    }

    suspend fun runAllTasks() {
        if (isActive) return
        val context = contextRef?.get()
        if (discoveryTasks.isEmpty() || context == null) {
            stop()
            return
        }
        isActive = true
        // Keeps the existing tasks but reloads the saved-device cache before the loop.
        prepareTasks(context, forceRebuild = false)

        // Tasks run one after another on the IO dispatcher
        for (task in discoveryTasks) {
            // Each task gets the manager back before running, one after another.
            task.manager = this
            withContext(Dispatchers.IO) {
                task.runDiscovery(this@ServiceDiscoveryManager, context)
            }
        }
    }

    fun releaseMulticastLock() {
        // The field is nulled after release, so the next start creates a new lock; a failed
        // release is only printed.
        if (multicastLock != null && multicastLock!!.isHeld) {
            try {
                multicastLock?.release()
                multicastLock = null
            } catch (e: Exception) {
                println(e.localizedMessage)
            }
        }
    }

    fun notifyListener(device: DeviceInfo, savedDevice: SavedContactableDevice?, ipChanged: Boolean) {
        // Results that arrive after stop are dropped.
        if (!isActive) return
        if (savedDevice != null) {
            listener?.onSavedDeviceFound(device, savedDevice, ipChanged)
        } else {
            listener?.onDeviceFound(device)
        }
    }

    /** Whether found services may be written to the saved devices; off while a device is saved. */
    var scanningEnabled: Boolean
        get() = writeAllowed
        set(value) {
            writeAllowed = value
        }

    /**
     * Another name for pendingResults, the map start clears when restartLoop is set.
     */
    val cache get() = pendingResults

    /** The jobs that hand found services on; a discovery task waits for them before its loop ends. */
    val notifyJobs = SupervisorJob()

    /** Found services are handled one at a time on this context. */
    val scopeContext: CoroutineContext get() = serialDispatcher + notifyJobs

    /**
     * Stops the loop and releases the multicast lock only when asked to.
     */
    fun stopDiscovery(releaseLock: Boolean) {
        stop()
        if (releaseLock) releaseMulticastLock()
    }

    /**
     * Launches RestartLoopTask on the IO dispatcher and returns without waiting for it.
     */
    fun setDiscoveryEnabled(enabled: Boolean) = resume(enabled)

    companion object {
        // Kotlin's default lazy is synchronized, so every caller gets the same manager.
        val lazyInstance: ServiceDiscoveryManager by lazy { ServiceDiscoveryManager() }
        val instance: ServiceDiscoveryManager get() = lazyInstance
    }
}
