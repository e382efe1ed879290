/*
 * Tests SmartDevicePresenter, created with argument 2, against a fresh DiscoveryManager installed
 * as the shared instance. In the first test a TV is selected, a VolumeReconnect event finds and
 * connects it, and a failing volume command then disconnects and forgets it. In the second test
 * stored details point at a TV the manager never found, and the reconnect ends as a Failed
 * request. Each test replaces DiscoveryManager.instance before building the presenter, so no
 * devices carry over from earlier tests.
 */
package app.smart.presenter

import app.device.ConnectableDevice
import app.discovery.DiscoveryManager
import app.service.ServiceDescription
import app.service.TvVolumeService
import com.bumptech.glide.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import volumecontrol.VolumeDeviceSelected
import volumecontrol.VolumeReconnect

@RunWith(RobolectricTestRunner::class)
class VolumePresenterTest {

    /**
     * The TV's name and address are the values the first test later expects under the
     * last_external_volume_device keys.
     */
    private fun volumeTv(): ConnectableDevice {
        val tv = ConnectableDevice("127.0.0.1", "Living room TV")
        // Nothing listens on port 1, so the TV's volume commands fail.
        tv.addService(TvVolumeService(ServiceDescription("127.0.0.1", "Living room TV"), 1))
        return tv
    }

    /**
     * Polls every 10 ms for up to 5 seconds. On timeout it returns silently and leaves the
     * following assertion to report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun aSelectedTvIsSavedReconnectedAndDroppedWhenAVolumeCommandFails() {
        val manager = DiscoveryManager(RuntimeEnvironment.getApplication())
        DiscoveryManager.instance = manager
        val tv = volumeTv()
        // The TV must be known to the manager for VolumeReconnect to find it by its stored
        // address.
        manager.onDeviceFound(tv)
        val presenter = SmartDevicePresenter(2)

        presenter.updateEvent(VolumeDeviceSelected(tv))
        assertEquals("Living room TV", c_2.q().d("last_external_volume_device_name", null))
        assertEquals("127.0.0.1", c_2.q().d("last_external_volume_device_address", null))

        // The reconnect completes asynchronously, hence the polling wait before the checks.
        presenter.updateEvent(VolumeReconnect)
        waitFor { presenter.currentDevice != null }
        assertSame(tv, presenter.currentDevice)
        assertEquals(true, tv.isConnected)

        var sent: Boolean? = null
        // The callback reports true even though the command later fails. The drop comes
        // afterwards, which is why the test waits again before checking.
        kotlinx.coroutines.runBlocking { presenter.sendKey(RuntimeEnvironment.getApplication(), "volume_vol_up") { sent = it } }
        assertEquals(true, sent)
        waitFor { presenter.currentDevice == null }
        assertNull(presenter.currentDevice)
        assertFalse(tv.isConnected)
        // After the drop the presenter's helper is no longer among the TV's listeners, so later TV
        // events do not reach it.
        assertFalse(tv.listeners.contains(presenter.helper))
    }

    @Test
    fun aSavedTvThatIsNotFoundIsReportedAsAFailure() {
        DiscoveryManager.instance = DiscoveryManager(RuntimeEnvironment.getApplication())
        // These values name a device that the fresh manager has never been given.
        c_2.q().j("last_external_volume_device_name", "Old TV")
        c_2.q().j("last_external_volume_device_address", "127.0.0.2")
        val presenter = SmartDevicePresenter(2)

        presenter.updateEvent(VolumeReconnect)

        // There is no wait here because the not-found failure is already set when updateEvent
        // returns.
        assertNull(presenter.currentDevice)
        assertEquals("Error: TV not found", (presenter.request as app.firetv.Failed).error?.message)
    }
}
