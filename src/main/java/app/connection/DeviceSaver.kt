package app.connection

import app.devices.saved.SavedDevicesRepository
import app.discovery.DiscoveredService
import app.platform.PlatformType
import app.search.ServiceDiscoveryManager
import app.wol.WakeOnLan
import com.google.firebase.analytics.FirebaseAnalytics
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import connection.state.ConnectedToDevice

class DeviceSaver(
    private val viewModel: ConnectionViewModel,
    private val platform: PlatformType,
) {
    /**
     * Adding/Updating the selected device
     */
    suspend fun run() = viewModel.run {
        viewModel.prepare()

        FirebaseAnalytics.getInstance(context()).setUserProperty("platform_type", platform.value)

        // Local copies allow smart casts after the null check below.
        val device = device
        val uiState = uiState

        // Without a device or settings nothing is saved, the view model is reset and no connected
        // event is posted.
        if (device == null || uiState == null) {
            reset()
            return@run

        }

        val extractedDevice = device

        // in case of a manual device, the device name is taken from its first service
        if (deviceSource == DeviceListSource.MANUAL_DEVICE) {
            // A manual device with no services keeps its current name.
            device.services.firstOrNull()?.let {
                device.name = it.name
            }
        }

        // storing the MAC addresses of the services, used to wake the device up
        val macs = extractedDevice.services.flatMap {
            (it as DiscoveredService).macAddresses ?: emptyList()
        }.distinct()

        // Nothing is stored for wake-up when no service reported a MAC.
        if (macs.isNotEmpty()) {
            WakeOnLan.storeMacsForDevice(
                deviceName = extractedDevice.name,
                deviceIp = extractedDevice.ip,
                adapterName = "Sky${App.lastSkyType!!.name}Adapter",
                newDeviceMacs = macs
            )
        }

        // A saved device is changed in place, so adaptedDevice is the same object as
        // extractedDevice.
        val adaptedDevice = when (extractedDevice) {
            is SavedContactableDevice -> {
                // already saved: refreshing its platform and adapter names
                extractedDevice.apply {
                    platformName = platform.value
                    adapterName = "Sky${App.lastSkyType!!.name}Adapter"
                }
            }

            else -> {
                // not saved yet: creating a saved copy of it
                SavedContactableDevice.from(
                    extractedDevice,
                    adapterName = "Sky${App.lastSkyType!!.name}Adapter",
                    platformName = platform.value,
                )
            }
        }


        // Scanning is switched back on below after either branch.
        if (extractedDevice is SavedContactableDevice) {
            // it was already saved
            ServiceDiscoveryManager.instance.scanningEnabled = false
            val didUpdate = SavedDevicesRepository.instance.update(adaptedDevice)
            if (didUpdate) println("-- Device updated!")

        } else {
            // it wasn't saved but managed to connect, so add it
            val wasAdded = SavedDevicesRepository.instance.add(adaptedDevice)
            if (wasAdded) println("-- Device added!")

        }

        // resuming scanning
        ServiceDiscoveryManager.instance.scanningEnabled = true

        // storing the last connected device name
        App.updateActualDereferencedLastUsedDeviceName(adaptedDevice.name)

        // keeping the device and its settings for the rest of the app runtime
        App.selectedDevice = adaptedDevice
        App.settings = uiState

        // remembering that a connection succeeded at least once
        App.updateActualDereferencedConnectedAtLeastOnce(true)

        // The connected event is posted only after awaitCheck returns, once all app state above is
        // stored.
        awaitCheck()

        val connectedToDevice = ConnectedToDevice(adapter = uiState, device = adaptedDevice)

        connectionEvents.postValue(connectedToDevice)
    }
}
