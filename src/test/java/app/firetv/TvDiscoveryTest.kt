package app.firetv

import app.discovery.DiscoveryManager
import app.service.TvVolumeService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.TvStandIn

@RunWith(RobolectricTestRunner::class)
class TvDiscoveryTest {

    private val tv = TvStandIn("127.0.0.7", 19007, "Kitchen TV")

    @After
    fun tearDown() {
        SmartDeviceListener.stopDiscovery()
        tv.close()
        listOf("ssdp.search.port", "ssdp.search.window.ms").forEach { System.clearProperty(it) }
        System.setProperty("ssdp.search.address", "127.0.0.1")
    }

    /**
     * Discovery and commands complete on other threads, so this polls every 20 ms and fails after
     * 10 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    @Test
    fun discoveryFindsTheTvWhichConnectsAndTakesVolumeCommands() {
        System.setProperty("ssdp.search.address", "127.0.0.7")
        System.setProperty("ssdp.search.port", "19007")
        // A 1500 ms search window keeps the search short while leaving the TV time to answer.
        System.setProperty("ssdp.search.window.ms", "1500")
        val listener = SmartDeviceListener()
        listener.startDiscovery(RuntimeEnvironment.getApplication())

        val manager = DiscoveryManager.getInstance()
        waitFor { manager.compatibleDevices.isNotEmpty() }
        val device = manager.compatibleDevices.values.single()
        assertEquals("Kitchen TV", device.friendlyName)

        // The listener must be registered before connect for its notified flag to be set.
        device.listeners.add(listener)
        device.connect()
        assertTrue(device.isConnected)
        assertTrue(listener.notified)

        val volume = device.services.values.filterIsInstance<TvVolumeService>().single()
        volume.volumeUp()
        // The TV applies commands asynchronously, so its state is polled instead of asserted at
        // once.
        waitFor { tv.volume == 11 }
        volume.setMute(true)
        waitFor { tv.muted }
    }
}
