/*
 * Tests SSDP discovery at three levels: a full ServiceDiscoveryManager run against SkyBoxStandIn
 * boxes, a single ServiceDiscoveryTask on a hand-built DiscoveredService, and SsdpReceiver parsing
 * raw datagrams. A found service goes to the listener as onDeviceFound. If its USN matches a saved
 * device's SSDP identifier, it goes to onSavedDeviceFound instead, with whether its IP changed.
 * MACs are stored through WakeOnLan. SavedDevicesRepository is shared, so its cache is dropped
 * before each test and the search properties are reset after.
 */
package ssdp

import android.os.Looper
import app.devices.saved.SavedDevicesRepository
import app.search.ServiceDiscoveryListener
import app.search.ServiceDiscoveryManager
import app.search.ServiceDiscoveryTask
import app.search.setListener
import app.wol.WakeOnLan
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bumptech.glide.c_2
import d5.DeviceInfo
import discovery.SsdpReceiver
import kotlinx.coroutines.runBlocking
import model.DiscoveredService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.SkyBoxStandIn
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SsdpDiscoveryTest {

    private val boxes = ArrayList<SkyBoxStandIn>()

    @Before
    fun setUp() {
        SavedDevicesRepository.instance.cachedDevices = null
    }

    @After
    fun tearDown() {
        boxes.forEach { it.close() }
        listOf("ssdp.search.port", "ssdp.search.window.ms").forEach { System.clearProperty(it) }
        System.setProperty("ssdp.search.address", "127.0.0.1")
    }

    @Test
    fun searchFindsEachStandInBoxOnceWithItsDescriptionAndMac() {
        // Stores a box kind before searching; the second test runs without one and shows its MACs
        // then cannot be used for waking.
        c_2.q().j("sky_last_sky_type", "Q")
        boxes += SkyBoxStandIn("127.0.0.4", 19004, "Lounge box", modelName = "Sky Q", mac = "00:11:22:33:44:04")
        boxes += SkyBoxStandIn("127.0.0.5", 19004, "Bedroom box", modelName = "Sky+HD", mac = "00:11:22:33:44:05")
        System.setProperty("ssdp.search.address", "127.0.0.4,127.0.0.5")
        System.setProperty("ssdp.search.port", "19004")
        System.setProperty("ssdp.search.window.ms", "1500")
        // The bedroom box is saved under an older IP: it is found as a saved device and its MAC is stored.
        val saved = SavedContactableDevice(adapterName = "SkyQAdapter", friendlyName = "Bedroom box", ip = "127.0.0.9")
        saved.addServiceIdentifier(boxes[1].usn, l5.ServiceType.SSDP)
        SavedDevicesRepository.instance.add(saved)

        val found = CopyOnWriteArrayList<DeviceInfo>()
        val savedFound = CopyOnWriteArrayList<Pair<SavedContactableDevice, Boolean>>()
        var finished = false
        val manager = ServiceDiscoveryManager()
        manager.setListener(object : ServiceDiscoveryListener {
            override fun onLoopEnded(loop: Int) {}
            override fun onSavedDeviceFound(dev: DeviceInfo, savedDevice: SavedContactableDevice, ipChanged: Boolean) {
                savedFound += savedDevice to ipChanged
            }
            override fun onDeviceFound(dev: DeviceInfo) {
                found += dev
            }
            override fun onDiscoveryFinished() {
                finished = true
            }
        })
        // Polls up to 15 s, running the main looper between sleeps, because listener calls may be
        // posted to it.
        manager.start(RuntimeEnvironment.getApplication(), 1, true, true)
        val end = System.currentTimeMillis() + 15_000
        while (!finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertTrue(finished)
        // Only the unsaved box reaches onDeviceFound; the saved one is reported only through
        // onSavedDeviceFound.
        val lounge = found.single() as DiscoveredService
        assertEquals("Lounge box", lounge.name)
        assertEquals("127.0.0.4", lounge.ip)
        assertEquals("Sky Q", lounge.deviceType)
        assertEquals(listOf("00:11:22:33:44:04"), lounge.macAddresses)
        assertEquals(boxes[0].usn, lounge.identifier)
        assertEquals(listOf("Bedroom box" to true), savedFound.map { it.first.name to it.second })
        // The saved entry now carries the address the box answered from, not the one it was saved
        // with.
        assertEquals("127.0.0.5", savedFound.single().first.ip)
        // The bedroom MAC is stored under the new address and the saved adapter name.
        assertEquals(listOf("00:11:22:33:44:05"), WakeOnLan.loadMacsForDevice("Bedroom box", "127.0.0.5", "SkyQAdapter"))
    }

    @Test
    fun aSavedBoxFoundBeforeAnyBoxKindIsStoredIsReportedButCannotBeWoken() {
        val saved = SavedContactableDevice(adapterName = "SkyQAdapter", friendlyName = "Box", ip = "127.0.0.9")
        saved.addServiceIdentifier("uuid:7", l5.ServiceType.SSDP)
        SavedDevicesRepository.instance.add(saved)
        // Loads the cache so the device added above is present when the task looks it up.
        SavedDevicesRepository.instance.loadCache()
        // The service carries the saved device's USN but a new address, plus one MAC.
        val service = DiscoveredService("127.0.0.8", "Box", emptyMap(), null, null, "uuid:7")
        service.macAddresses = listOf("00:11:22:33:44:08")
        val reported = ArrayList<String>()
        val manager = ServiceDiscoveryManager()
        // Marks the manager active by hand, since start() is not called and the task runs alone.
        manager.isActive = true
        manager.setListener(object : ServiceDiscoveryListener {
            override fun onLoopEnded(loop: Int) {}
            override fun onSavedDeviceFound(dev: DeviceInfo, savedDevice: SavedContactableDevice, ipChanged: Boolean) {
                reported += savedDevice.ip
            }
            override fun onDeviceFound(dev: DeviceInfo) {}
            override fun onDiscoveryFinished() {}
        })

        runBlocking { ServiceDiscoveryTask(service, manager).run() }

        assertEquals(listOf("127.0.0.8"), reported)
        // Its MACs are stored under the box's kind, so there are none to wake it with yet.
        assertFalse(runBlocking { WakeOnLan.instance.wakeDevice(app.remote.connect.UiState(), saved, null) })
    }

    @Test
    fun parserDropsMalformedAnswersSearchEchoesAndRepeatedUsns() {
        val parsed = ArrayList<DiscoveredService>()
        val receiver = SsdpReceiver(null)
        receiver.callback = callbacks.Action1 { parsed += it }
        val answer = "HTTP/1.1 200 OK\r\nSERVER: Linux UPnP/1.0 Box/2\r\nUSN: uuid:1::urn:x\r\n\r\n"
        runBlocking {
            // Four datagrams: an answer cut off before its headers end, an echoed M-SEARCH
            // request, and one valid answer sent twice. Only one service must come out.
            receiver.onData(1, "HTTP/1.1 200 OK\r\nUSN: uuid:2".toByteArray(), "127.0.0.6")
            receiver.onData(1, "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nST: ssdp:all\r\n\r\n".toByteArray(), "127.0.0.6")
            receiver.onData(1, answer.toByteArray(), "127.0.0.6")
            receiver.onData(1, answer.toByteArray(), "127.0.0.6")
        }
        val service = parsed.single()
        assertEquals("uuid:1::urn:x", service.uniqueServiceName)
        // With no LOCATION header, location holds the address the datagram came from.
        assertEquals("127.0.0.6", service.location)
        // Without a description the SERVER header names it, cleaned of "UPnP", "/1.0" and "Linux".
        assertEquals("  Box/2", service.name)
    }
}
