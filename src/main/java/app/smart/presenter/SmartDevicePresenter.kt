/*
 * Connects a TV remote screen to a TV's volume service and to a connection state machine, and
 * tears down the downloads, dialogs and media player that hang off that screen. The untyped fields
 * host, state, request, wrapper, helper and job hold different types depending on the constructor
 * and the method. Each method casts them to the type it expects, so a caller must use only the
 * methods that match how the fields were filled. Volume events enter through updateEvent and are
 * handled in onEvent. scheduleAfter turns disconnects and new selections into a delayed
 * VolumeReconnect, and setState cancels that pending job before applying a connection state.
 */
package app.smart.presenter

import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.remote.CallbackDispatcher
import app.remote.adapter.TvAdapter
import app.service.TvVolumeService
import base.BaseBindingActivity
import base.container
import base.requireBinding
import bindings.BottomChoiceListDialogBinding
import callbacks.PairedCallback
import com.bumptech.glide.Glide
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import connection.ConnectionState
import controller.VolumeController
import devicediscovery.DeviceDiscovery
import devicepicker.DevicePickerListener
import dialogs.BottomCustomChoiceListDialogView
import download.DownloadState
import downloadlist.DownloadViewHolder
import downloads.DownloadRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notices.ErrorNotice
import notices.StateNotice
import screencontract.DownloadsSection
import screencontract.SmartScreenView
import screens.SmartScreen
import services.VolumeService
import socket.RemoteSocket
import tasks.PresenterTask
import threads.MainThread
import tv.DeviceTask
import tv.TvDevice
import utils.ViewUtils
import volumecontrol.ConnectCallback
import volumecontrol.LookupCallback
import volumecontrol.VolumeDeviceConnected
import volumecontrol.VolumeDeviceListener
import volumecontrol.VolumeDeviceLookup
import volumecontrol.VolumeDeviceSelected
import volumecontrol.VolumeDisconnected
import volumecontrol.VolumeFailed
import volumecontrol.VolumeIdle
import volumecontrol.VolumePickDevice
import volumecontrol.VolumeReconnect
import volumecontrol.cancelPending
import volumecontrol.detachFrom
import volumecontrol.ready
import volumeview.VolumeView
import volumeview.VolumeViewListener

class SmartDevicePresenter : VolumeViewListener, TvAdapter {
    /**
     * One-shot flag shared by onError and the Connected branch of onStateChanged, so whichever
     * runs first wins and the other does nothing; resume and reset also use it to mark whether the
     * request runnable has been posted.
     */
    var disposed = false
    /**
     * Read as the container activity by getScope and scheduleAfter, as a MediaPlayer by resume and
     * reset, and as another presenter by requestWithCallback.
     */
    var host: Any? = null
    /**
     * Holds the connected TvDevice in the volume role, the last ConnectionState in onStateChanged,
     * and a Handler in resume and reset.
     */
    var state: Any? = null
    var request: Any? = null
    var wrapper: Any? = null
    var helper: Any? = null
    var job: Any? = null
    var skipNextSeek: Boolean? = null

    constructor()

    /**
     * Kind 2 builds the volume role; any other kind starts in the Disconnected state with a
     * PresenterTask as its request.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> {
                wrapper = VolumeController(this)
                val volumeListener = VolumeDeviceListener()
                // Back-reference that lets the listener reach this presenter's lifecycle scope
                // when it pairs with a TV.
                volumeListener.presenter = this
                helper = volumeListener
                request = VolumeIdle
            }
            else -> {
                state = Disconnected
                request = PresenterTask(this, 4)
            }
        }
    }

    /**
     * The event is stored in request before dispatch, so updateEvent can spot a repeated
     * VolumeDisconnected. The casts of wrapper and helper run before any branch, so every event
     * needs a kind-2 instance.
     */
    fun onEvent(event: com.bumptech.glide.c_2) {
        request = event
        val controller = wrapper as VolumeController
        val volumeListener = helper as VolumeDeviceListener
        if (event is VolumeIdle) {
            volumeListener.cancelPending()
            // The TV from the previous connection, if any; the listener is detached from it before
            // the reference is dropped.
            val prevNetDev = state as TvDevice?
            if (prevNetDev != null) {
                volumeListener.detachFrom(prevNetDev)
            }
            state = null
            val owner = controller.owner as SmartDevicePresenter?
            if (owner != null) {
                // UI updates go through the owner's lifecycle scope on Main; if the owner has no
                // activity host, getScope is null and nothing is shown.
                owner.getScope()?.launch(Dispatchers.Main) {
                    controller.showStatus(null)
                }
            }
        } else if (event is VolumeReconnect) {
            // The reconnect target is rebuilt from two stored strings; if either is missing, no
            // connect is attempted.
            val name = com.bumptech.glide.c_2.q().d("last_external_volume_device_name", null)
            val address = com.bumptech.glide.c_2.q().d("last_external_volume_device_address", null)
            val lastDevice = if (name != null && address != null) ContactableDevice(name, address) else null
            if (lastDevice != null) {
                controller.connect(lastDevice, ConnectCallback(this, 0))
            }
            return
        } else if (event is VolumePickDevice) {
            controller.connect(null, ConnectCallback(this, 1))
        } else if (event is VolumeDeviceConnected) {
            val device = event.connectableDevice
            // Stored before the capability check, so a TV without volume support still becomes
            // currentDevice.
            state = device
            volumeListener.cancelPending()
            val owner = controller.owner as SmartDevicePresenter?
            if (owner != null) {
                owner.getScope()?.launch(Dispatchers.Main) {
                    controller.showConnected(device)
                }
            }
            // Both capabilities are required; if either is missing, the only effect is a printed
            // message.
            if (!device.hasCapabilities("VolumeControl.UpDown", "VolumeControl.Mute.Set")) {
                println("Failure: No volume!")
            } else {
                val listeners = device.listeners
                // Prevents the same listener from being registered twice when the same TV
                // reconnects.
                if (!listeners.contains(volumeListener)) {
                    listeners.add(volumeListener)
                }
                volumeListener.ready = false
                // When the TV has a VolumeService, connect runs on IO and the paired callback runs
                // after it in the same coroutine. If the listener has no presenter, neither runs.
                val volumeService = device.services.values.filterIsInstance<VolumeService>().firstOrNull()
                if (volumeService != null) {
                    val onPaired = PairedCallback(16, device, volumeListener)
                    val presenter = volumeListener.presenter
                    if (presenter != null) {
                        presenter.getScope()?.launch(Dispatchers.IO) {
                            volumeService.connect()
                            onPaired.invoke()
                        }
                    }
                } else {
                    // Without a VolumeService, a plain background thread runs the device task
                    // instead.
                    Thread(DeviceTask(device, 0)).start()
                }
            }
        } else if (event is VolumeDeviceLookup) {
            val handler = LookupCallback(this, 0)
            // The lookup runs synchronously on the calling thread, and its result goes straight to
            // the lookup callback.
            handler.invoke(controller.deviceFinder.find(event.key))
        } else if (event is VolumeDeviceSelected) {
            // The previous target is read before it is overwritten, because it decides the delay.
            // With nothing stored, the reconnect starts at 0 ms; when switching from a stored TV,
            // it waits 3000 ms.
            val name = com.bumptech.glide.c_2.q().d("last_external_volume_device_name", null)
            val address = com.bumptech.glide.c_2.q().d("last_external_volume_device_address", null)
            val lastVolumeTarget = if (name != null && address != null) ContactableDevice(name, address) else null
            val selected = event.connectableDevice
            // friendlyName is force-unwrapped, so a selection without a name throws before
            // anything is stored.
            val target = ContactableDevice(selected.friendlyName!!, selected.ipAddress)
            com.bumptech.glide.c_2.q().j("last_external_volume_device_name", target.name)
            com.bumptech.glide.c_2.q().j("last_external_volume_device_address", target.ip)
            volumeListener.cancelPending()
            scheduleAfter(if (lastVolumeTarget != null) 3000L else 0L)
        } else if (event is VolumeDisconnected) {
            volumeListener.cancelPending()
            val discovery = DeviceDiscovery.getInstance()
            // The flag is cleared before unregistering, so a second disconnect does not unregister
            // the receiver again.
            if (discovery.receiverRegistered) {
                discovery.receiverRegistered = false
                discovery.context.unregisterReceiver(discovery.receiver)
            }
            val prevNetDev = state as TvDevice?
            if (prevNetDev != null) {
                volumeListener.detachFrom(prevNetDev)
            }

            state = null
            // Unlike VolumeFailed, a disconnect clears state and schedules an immediate reconnect.
            scheduleAfter(0L)
        } else if (event is VolumeFailed) {
            volumeListener.cancelPending()
            // The listener is detached, but state still points at the failed TV, and no reconnect
            // is scheduled.
            val prevNetDev = state as TvDevice?
            if (prevNetDev != null) {
                volumeListener.detachFrom(prevNetDev)
            }

            val err = event
            val owner = controller.owner as SmartDevicePresenter?
            if (owner != null) {
                owner.getScope()?.launch(Dispatchers.Main) {
                    controller.showStatus(err.error)
                }
            }
        }
    }

    /**
     * Runs at most once because of the disposed guard. It closes the socket, posts the error to
     * the handler on the main thread, then drops host and helper so later calls find nothing.
     */
    fun onError(error: Error) {
        if (!disposed) {
            disposed = true
            closeConnection()
            val handler = helper as ConnectionHandler?
            if (handler != null) {
                MainThread.run(ErrorNotice(4, handler, error))
            }

            host = null
            helper = null
        }
    }

    /**
     * The new state is always recorded first; Connecting stops there.
     */
    fun onStateChanged(newState: ConnectionState) {
        state = newState
        if (newState is Connecting) {
            return
        }
        if (newState is Connected) {
            // This branch shares the disposed flag with onError, so a late Connected after an
            // error is ignored.
            if (!disposed) {
                disposed = true
                val player = helper as ConnectionHandler?
                if (player != null) {
                    player.connected = true
                    player.onConnected()
                }
            }
        } else if (newState is Disconnected) {
            val player = helper as ConnectionHandler?
            if (player != null) {
                MainThread.run(StateNotice(player, 4))
            }
        } else if (newState is Blocked) {
            // A Blocked state is reported as an error through onError with a fixed message.
            onError(Error("Error: Your TV blocks this device"))
        }
    }

    fun scheduleAfter(time: Long) {
        val scope = (host as SmartOnlineContainerActivity?)?.lifecycleScope
        if (scope != null) {
            // The job is kept so setState can cancel a pending reconnect. With no activity host,
            // nothing is scheduled.
            job = scope.launch(Dispatchers.Main) {
                delay(time)
                // This goes through updateEvent, whose guard only drops repeated disconnects, so
                // the reconnect always reaches onEvent.
                updateEvent(VolumeReconnect)
            }
        }
    }

    fun observeLayout() {
        val activity = host as BaseBindingActivity?
        if (activity != null) {
            val layout = activity.requireBinding().container
            if (layout != null) {
                // Picks made in the picker are reported back to this presenter through the
                // listener.
                val listener = DevicePickerListener(this)
                val serviceCtrl = wrapper as VolumeController
                val owner = serviceCtrl.owner as SmartDevicePresenter?
                if (owner != null) {
                    owner.getScope()?.launch(Dispatchers.Main) {
                        serviceCtrl.showDevicePicker(layout, listener)
                    }
                }
            }
        }
    }

    fun resume() {
        val player = host as MediaPlayer?
        player?.start()

        if (!disposed) {
            disposed = false
            // All pending callbacks are removed before the request runnable is posted, so only one
            // copy is queued; disposed stays true until reset clears it.
            val handler = state as Handler
            handler.removeCallbacksAndMessages(null)
            disposed = true
            val runnable = request as Runnable
            handler.post(runnable)
        }
    }

    fun reset() {
        if ((wrapper as SmartScreenView?) != null) {
            // stops the running storage tasks before forgetting them
            val tasks = DownloadRegistry.tasks
            for (task in tasks.values) {
                task.h(intArrayOf(256, 32), true)
            }
            // The map is cleared only after the loop, so it is not changed while being iterated.
            tasks.clear()
        }

        disposed = false
        // The queued runnable from resume is removed before the player stops, so it cannot run
        // afterwards.
        val handler = state as Handler
        handler.removeCallbacksAndMessages(null)
        val mp = host as MediaPlayer?
        mp?.stop()

        val list = (getBottomDialog()?.binding as BottomChoiceListDialogBinding?)?.recyclerView
        val downloads = helper as DownloadsSection
        val positions = downloads.adapter.activePositions
        if (list != null) {
            for (position in positions) {
                // Off-screen positions have no view holder and are skipped; their positions are
                // still cleared below.
                val holder = list.findViewHolderForAdapterPosition(position) as? DownloadViewHolder ?: continue
                holder.stateView.setState(DownloadState.DOWNLOAD)
            }
        }
        // Cleared even when the dialog or its list is absent.
        positions.clear()
        val adapter = downloads.adapter
        adapter.currentItem = null
        adapter.currentListener = null

        val dlg = getBottomDialog()
        dlg?.dismiss(false)

        val customView = getCustomView()
        if (customView != null) {
            ViewUtils.removeFromParent(customView)
        }

        // After release, host is nulled, so a later resume finds no player to start.
        val player = host as MediaPlayer?
        if (player != null) {
            disposed = false
            handler.removeCallbacksAndMessages(null)
            (host as MediaPlayer?)?.pause()
            player.reset()
            player.release()
            host = null
        }
    }

    /**
     * Both view lookups search by tag inside the SmartScreen binding's container; they return null
     * when wrapper is not a screen or no tagged view exists.
     */
    fun getCustomView(): VolumeView? {
        val screen = wrapper as SmartScreenView?
        val root = if (screen != null) (screen as SmartScreen).binding?.container else null
        return root?.findViewWithTag<VolumeView>(VolumeView.VIEW_TAG) as? VolumeView
    }

    fun getBottomDialog(): BottomCustomChoiceListDialogView? {
        val screen = wrapper as SmartScreenView?
        val root = if (screen != null) (screen as SmartScreen).binding?.container else null
        val container = root?.findViewWithTag<BottomCustomChoiceListDialogView>("BottomCustomChoiceListDialogView")
        return container as? BottomCustomChoiceListDialogView
    }

    /** The TV the volume role is connected to. */
    val currentDevice: TvDevice?
        get() = state as? TvDevice

    /** A volume command failed: the TV is treated as gone and reconnected. */
    fun onCommandFailed() {
        // Routed through updateEvent, so a second failure while already disconnected is dropped.
        updateEvent(VolumeDisconnected)
    }

    /** Volume keys go to the connected TV's volume service; a failed command reaches [onCommandFailed]. */
    override suspend fun sendKey(ctx: android.content.Context, keyName: String, cb: (Boolean?) -> Unit) {
        // With no connected TV or no TvVolumeService, the result is false; an unknown key name
        // gives null and nothing is sent.
        val volume = currentDevice?.services?.values?.filterIsInstance<TvVolumeService>()?.firstOrNull() ?: return cb(false)
        when (keyName) {
            "volume_vol_up" -> volume.volumeUp(CallbackDispatcher(this, 2))
            "volume_vol_down" -> volume.volumeDown(CallbackDispatcher(this, 2))
            else -> return cb(null)
        }
        // True means the command was issued, not that the TV applied it.
        cb(true)
    }

    /**
     * Coroutines launched here are cancelled when the activity's lifecycle ends.
     */
    fun getScope(): LifecycleCoroutineScope? {
        return (host as SmartOnlineContainerActivity?)?.lifecycleScope
    }

    fun updateEvent(event: com.bumptech.glide.c_2): Boolean {
        // Only a repeated VolumeDisconnected is suppressed; every other event, including repeats,
        // is handled again.
        if (request == event && event == VolumeDisconnected) {
            return false
        }

        onEvent(event)
        return true
    }

    /**
     * Any pending delayed reconnect is cancelled even when the state turns out to be unchanged.
     */
    fun setState(state: ConnectionState): Boolean {
        (job as Job?)?.cancel(null)

        if (this.state == state) {
            return false
        }

        onStateChanged(state)
        return true
    }

    fun requestWithCallback(message: String, callback: (Error) -> Unit) {
        // Here host is read as another presenter, whose activity supplies the scope. Without both
        // a socket and a scope, the callback gets an error at once on the caller's thread.
        val scope = (host as SmartDevicePresenter?)?.getScope()
        if ((wrapper as RemoteSocket?) != null && scope != null) {
            scope.launch(Dispatchers.IO) {
                (wrapper as RemoteSocket).send(message, callback)
            }
            return
        }
        callback(Error("Error: No resources"))
        return
    }

    fun closeConnection() {
        try {
            (wrapper as RemoteSocket?)?.close(1000, null)
        } catch (err: Exception) {
            // Close failures are only logged, so onError still goes on to notify and clear its
            // fields.
            println(err.localizedMessage)
        }
    }

    fun updateIcon() {
        val customView = getCustomView()
        if (customView != null) {
            Glide.with(customView).load(R.drawable.ic_volume_mute_white).into(customView.binding.volumeIcon)
            val volumeImageView: View = customView.binding.volumeIcon
            // The tag is set to 2 after the mute icon is loaded, marking which icon the view
            // shows.
            volumeImageView.tag = 2
        }
    }
}
