/*
 * Links discovered TVs to a SmartDevicePresenter and turns their lifecycle into Connecting,
 * Connected, Failed and DisconnectedState events. startDiscovery rebuilds the shared
 * DiscoveryManager, registers service factories, keeps devices that have both volume capabilities,
 * runs setupDevice on each one and starts the providers in the background. The companion's
 * stopDiscovery clears the running flag, stops the providers and releases the multicast lock. Each
 * connection callback first schedules removal of any pairing dialog through reportState, then
 * posts its event. A pairing token saved on the first connection is restored into TokenService
 * configs during setup.
 */
package app.firetv

import android.content.Context
import android.view.View
import app.container.BaseContainerActivity
import app.databinding.DialogInputViewBinding
import app.device.ConnectableDevice
import app.device.DeviceListener
import app.discovery.DiscoveryFilter
import app.discovery.DiscoveryManager
import app.dispatch.DispatchedCallback
import app.handlers.ServiceHandler
import app.handlers.ServiceHandlerStep
import app.pairing.PairingAction
import app.response.InfoCallback
import app.service.DeviceService
import app.service.InfoService
import app.service.NameService
import app.service.TokenService
import app.service.command.ServiceCommand
import app.service.command.ServiceCommandError
import app.service.config.TokenHolder
import app.smart.presenter.SmartDevicePresenter
import app.smart.presenter.SmartService
import app.util.ThreadUtils
import com.bumptech.glide.c_2
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import discovery.service.NamedDeviceService
import discovery.service.ServiceFactory
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.PairingDialog
import ui.dialog2.AnimatedDialogView
import ui.dialogs.DialogFactory
import ui.strip.StripAction
import ui.text.adornTxv

class SmartDeviceListener : DeviceListener {

    /**
     * Receives every state event and supplies the host activity, the dialog holder and the
     * coroutine scope; while it is null, events and dialogs are skipped.
     */
    var presenter: SmartDevicePresenter? = null
    var busy = false
    /**
     * Set by the first onDeviceConnected, so the token save and the Connected event happen only
     * once per listener; nothing in this class resets it.
     */
    var notified = false

    override fun onDeviceConnected(connectableDevice: ConnectableDevice) {
        reportState()
        if(notified) return
        notified = true

        connectableDevice.services.values.forEach {
            if (it is TokenService) {
                val token = (it.serviceConfig as TokenHolder).token
                // If several TokenServices exist, the last one's token is the one kept under this
                // key, and setupDevice reads it back.
                c_2.q().put("last_external_volume_webos_token", token)
            }
        }

        presenter?.updateEvent(Connected(connectableDevice))
    }

    override fun onDeviceDisconnected(connectableDevice: ConnectableDevice) {
        reportState()
        val nonNullPresenter = presenter ?: return
        val host = nonNullPresenter.host
        // The host must be a SmartOnlineContainerActivity or the cast throws; a missing host falls
        // back to the fixed English message.
        val message = if (host != null) (host as SmartOnlineContainerActivity).getString(R.string.SPK_DISCONNECTED) else "Error: Disconnected"
        nonNullPresenter.updateEvent(Failed(Exception(message)))
    }

    override fun onDeviceUpdated(connectableDevice: ConnectableDevice) {
    }

    /**
     * Returns early unless presenter, host activity, scope and dialogHolder are all present; any
     * pairingType other than 3 or 2 leaves the dialog null, so nothing is shown.
     */
    override fun onPairingRequired(connectableDevice: ConnectableDevice, deviceService: DeviceService, pairingType: Int) {

        val presenter = presenter ?: return
        val activity = presenter.host as SmartOnlineContainerActivity? ?: return
        val scope = presenter.getScope() ?: return
        val bindings = (presenter.host as BaseContainerActivity?)?.containerBinding()?.dialogHolder ?: return
        var animatedDialogView: AnimatedDialogView? = null

        // 3 asks for a PIN in an input dialog, 2 shows an image dialog
        when (pairingType) {
            3 -> {
                val pairingDialog = PairingDialog(activity)
                val onPositive = PairingAction(scope, deviceService, connectableDevice, 2)
                val onCancel = StripAction(15, scope, deviceService)
                val dialogBinding = pairingDialog.binding as DialogInputViewBinding
                adornTxv(dialogBinding.titleTV, R.string.WEBOS_PAIRING)
                dialogBinding.messageTV.setText(R.string.WEBOS_PAIRING_DESC)
                dialogBinding.pinET.hint = activity.getString(R.string.PIN)
                pairingDialog.dismissOnTap = true
                pairingDialog.setUserOnPositiveBtnClick(onPositive)
                pairingDialog.setUserOnNegativeBtnClick(onCancel)
                animatedDialogView = pairingDialog
            }
            2 -> {
                animatedDialogView = DialogFactory.createImageDialog(
                        host = activity,
                        message = R.string.CHROMECAST_PAIRING,
                        localImage = R.drawable.ic_dialog_connect_tv,
                        primaryBtnTxt = null,
                        secondaryBtnTxt = null
                )
            }
        }

        animatedDialogView?.apply {
            // reportState looks up this tag to remove the dialog once the device connects,
            // disconnects or fails.
            tag = "external_volume_dialog"
            show(
                parentView = bindings,
                lockOtherViews = true,
            )
        }
    }

    override fun onConnectionError(connectableDevice: ConnectableDevice, error: ServiceCommandError?) {
        reportState()
        val nonNullPresenter = presenter ?: return
        nonNullPresenter.updateEvent(Failed(error))
    }

    /**
     * Despite its name it posts no event: it only schedules removal of the tagged pairing dialog
     * on Dispatchers.Main, and it does nothing without a presenter scope.
     */
    fun reportState() {
        val scope = presenter?.getScope() ?: return
        scope.launch(Dispatchers.Main) {
            // removes a pairing dialog that may still be shown
            val dialogHolder = (presenter?.host as BaseContainerActivity?)?.containerBinding()?.dialogHolder
            dialogHolder?.findViewWithTag<View>("external_volume_dialog")?.let { dialogHolder.removeView(it) }
        }
    }

    /**
     * The listener is removed before any service disconnects or the device closes, so it is no
     * longer among the device's listeners during that shutdown.
     */
    fun disconnect(device: ConnectableDevice) {
        device.listeners.remove(this)
        device.services.values.forEach {
            it.disconnect()
        }
        device.close()
    }

    /**
     * Devices lacking either volume capability are dropped silently, with no event. Otherwise each
     * service is adjusted in one pass, and the result is reported as Connecting when any services
     * remain, or DisconnectedState when none do.
     */
    fun setupDevice(discoveryManager: DiscoveryManager, device: ConnectableDevice) {
        if (!device.hasCapabilities("VolumeControl.UpDown", "VolumeControl.Mute.Set")) return
        // reports whether a usable device was found
        val callback: (ConnectableDevice?) -> Unit = { foundDevice ->
            if (foundDevice != null) {
                presenter?.updateEvent(Connecting(foundDevice))
            } else {
                presenter?.updateEvent(DisconnectedState)
            }
        }

        device.services.values.forEach { service ->
            if (service is InfoService) {
                // return@forEach only skips this service, so the InfoService is queried only when
                // it is the device's sole service.
                if(device.services.values.size != 1) return@forEach
                val dispatchedCallback = DispatchedCallback(29, callback, device)
                val infoListener = InfoCallback(dispatchedCallback, 25)
                val url = service.buildUrl("query", "device-info")
                val command = ServiceCommand(service, url, null, infoListener)
                command.httpMethod = "GET"
                command.send()
                // This return leaves setupDevice itself, so the count check and the callback below
                // are skipped; the query's DispatchedCallback holds the callback instead.
                return
            } else if(service is NamedDeviceService) {
                val factoryDb = service.description
                // When a customName is set, it replaces both the description's friendlyName and
                // the device's friendlyName.
                factoryDb.customName?.let {
                    factoryDb.friendlyName = it
                    device.friendlyName = it
                }
            }
            else if(service is TokenService) {
                // 3 is the pairingType value that onPairingRequired answers with the PIN input
                // dialog.
                val prompt = 3
                service.pairingType = prompt
                val tokenHolder = service.serviceConfig as TokenHolder
                val appStorage = c_2.q()
                // Restores the token saved by onDeviceConnected, or null when none was stored,
                // before commit is called.
                tokenHolder.token = appStorage.get("last_external_volume_webos_token", null)
                tokenHolder.commit()
            }
            else if(service is NameService) {
                val deviceName = service.description.mGroup
                deviceName?.lowercase()?.also {
                    // Example: a group "LG X" lowercases to "lg x" and matches the "lg " prefix,
                    // while "LGX" does not; "samsung" anywhere in the group also matches.
                    if(it.startsWith("lg ") || it.contains("samsung")) {
                        device.addService(service.toEvent())
                    }
                }
            }
            else if(service is SmartService) {
                val data = service.description.mGroup
                data?.lowercase()?.apply {
                    // A group containing "samsung" keeps this service and gets the presenter on
                    // its controller; any other group adds its toEvent service instead, and a null
                    // group does neither.
                    val isSamsungTv = contains("samsung")
                    if(isSamsungTv)
                        service.controller.presenter = presenter
                    else
                        device.addService(service.toEvent())
                }
            }
        }

        println("Device services count: ${device.services.values.size}")
        // The count is taken after the loop, so services added above are included; an empty map
        // reports DisconnectedState.
        device.services.values.isNotEmpty().also {
            callback.invoke(if(it) device else null)
        }
    }

    fun startDiscovery(context: Context) {
        synchronized(DiscoveryManager::class.java) {
            DiscoveryManager.instance = DiscoveryManager(context)
        }
        val discoveryManager = DiscoveryManager.getInstance()
        discoveryManager.register(
                ServiceFactory(7),
                ServiceHandler(2))
        discoveryManager.register(
                ServiceFactory(8),
                ServiceHandler(0))
        discoveryManager.register(
                ServiceFactory(6),
                ServiceHandler(2))
        discoveryManager.register(
                ServiceFactory(0),
                ServiceHandler(1))
        discoveryManager.register(
                ServiceFactory(4),
                ServiceHandler(2))
        discoveryManager.register(
                ServiceFactory(1),
                ServiceHandler(2))
        discoveryManager.pairingLevel = 3
        val capabilityFilter = DiscoveryFilter()
        capabilityFilter.capabilities = arrayListOf("VolumeControl.UpDown", "VolumeControl.Mute.Set")
        discoveryManager.capabilityFilters = listOf(capabilityFilter)
        // Every previously compatible device is announced as removed and the map emptied; then all
        // known devices are rechecked against the new filter and re-added.
        val activeDevices = discoveryManager.compatibleDevices
        for (connectableDevice in activeDevices.values) {
            discoveryManager.notifyDeviceRemoved(connectableDevice)
        }
        activeDevices.clear()
        for (connectableDevice in discoveryManager.allDevices.values) {
            if (discoveryManager.isCompatible(connectableDevice)) {
                val deviceAddress = DiscoveryManager.deviceKey(connectableDevice)
                activeDevices.put(deviceAddress, connectableDevice)
                discoveryManager.notifyDeviceAdded(connectableDevice)
            }
        }
        // Scans a copy of the provider list for the first ServiceHandlerStep; next ends up null
        // when none exists, and then no presenter is handed over.
        val iterator = ArrayList(discoveryManager.discoveryProviders).iterator()
        var next = null as Any?
        while (true) {
            if (!iterator.hasNext()) {
                next = null
                break
            }
            next = iterator.next()
            if (next is ServiceHandlerStep) {
                break
            }
        }
        val handlerStep = next as? ServiceHandlerStep
        handlerStep?.presenter = presenter
        // Setup runs before this listener joins discoveryListeners and before the providers start,
        // so only devices the manager already holds are set up here.
        for (connectableDevice in discoveryManager.compatibleDevices.values) {
            setupDevice(discoveryManager, connectableDevice)
        }
        discoveryManager.discoveryListeners.add(this)
        // The running flag keeps a second call from starting providers or acquiring the multicast
        // lock again; a null provider list leaves discovery stopped.
        if (!discoveryManager.running) {
            if (discoveryManager.discoveryProviders != null) {
                discoveryManager.running = true
                discoveryManager.multicastLock.acquire()
                ThreadUtils.runInBackground {
                    discoveryManager.discoveryProviders.forEach { it.start() }
                }
            }
        }
    }

    companion object {
        /**
         * Acts only when discovery is running, clearing the flag before stopping each provider;
         * any exception is printed and swallowed.
         */
        @JvmStatic
        fun stopDiscovery() {
            try {
                val discoveryManager = DiscoveryManager.getInstance()
                if (discoveryManager.running) {
                    discoveryManager.running = false
                    for (discoveryProvider in discoveryManager.discoveryProviders) {
                        discoveryProvider.stop()
                    }
                    val multicastLock = discoveryManager.multicastLock
                    // Released only when held, pairing with the single acquire in startDiscovery.
                    if(multicastLock.isHeld) multicastLock.release()
                }
            } catch (e: Exception) {
                println(e.localizedMessage)
            }
        }
    }
}
