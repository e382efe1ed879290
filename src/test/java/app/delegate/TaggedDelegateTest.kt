/*
 * Exercises the search screen's delegate with a real SearchActivityNew under Robolectric. Choosing
 * an available or a saved device starts ConnectionActivity with the matching extras and stores the
 * device to connect. Forgetting a saved device goes through a confirmation dialog before it is
 * deleted. Each test starts from an empty saved-devices cache, with any activity starts from setup
 * cleared away.
 */
package app.delegate

import android.os.Looper
import app.connection.DeviceListSource
import app.databinding.DialogMessageBinding
import app.devices.details.BottomDeviceDetailsDialogView
import app.devices.saved.SavedDevicesRepository
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.SkyRemoteUK.connect.ConnectionActivity
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import com.bumptech.glide.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.buttondialog.ButtonDialog
import java.time.Duration

/** TaggedDelegate type 12: the search screen's answers to the device sheet. */
@RunWith(RobolectricTestRunner::class)
class TaggedDelegateTest {

    private lateinit var activity: SearchActivityNew
    private lateinit var delegate: TaggedDelegate
    private lateinit var sheet: BottomDeviceDetailsDialogView

    @Before
    fun openSearch() {
        SavedDevicesRepository.instance.cachedDevices = null
        activity = Robolectric.buildActivity(SearchActivityNew::class.java).setup().get()
        // Lets startup work, delayed posts included, finish before the test acts.
        idle()
        // Drops activities started during setup, so nextStartedActivity later sees only what the
        // delegate starts.
        shadowOf(activity).clearNextStartedActivities()
        delegate = TaggedDelegate(activity, 12)
        sheet = BottomDeviceDetailsDialogView(activity)
    }

    @Test
    fun connectingAnAvailableDeviceOpensTheConnectionScreen() {
        val box = ContactableDevice("Living room box", "127.0.0.3")
        // Adding straight to the adapter's list makes the box findable by name without running
        // discovery.
        activity.availableDevicesListAdapter.devices.add(box)

        // An unknown name starts nothing and leaves the connected-once flag false.
        delegate.onDeviceSelected(sheet, "Nobody", false)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(c_2.q().getBoolean("connected_at_least_once"))

        delegate.onDeviceSelected(sheet, "Living room box", false)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name, intent.component!!.className)
        // A device from the available list is marked AVAILABLE_DEVICE and flagged as discovered.
        assertEquals(DeviceListSource.AVAILABLE_DEVICE, intent.getSerializableExtra("connection_referer"))
        assertTrue(intent.getBooleanExtra("is_device_discovered", false))
        // assertSame checks the delegate stores the very object from the list, not a copy.
        assertSame(box, T1.SettingsStore.contactableDeviceToConnect)
        assertTrue(c_2.q().getBoolean("connected_at_least_once"))
    }

    @Test
    fun aSavedDeviceConnectsByItsIpAndTheForgetDialogDeletesIt() {
        SavedDevicesRepository.instance.add(SavedContactableDevice(adapterName = "SkyQAdapter", friendlyName = "Box", ip = "127.0.0.5"))

        delegate.onDeviceSelected(sheet, "Box", true)
        // The saved-device path starts the activity asynchronously, so the test polls for the
        // intent.
        val intent = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(ConnectionActivity::class.java.name, intent.component!!.className)
        assertEquals(DeviceListSource.MANUAL_DEVICE, intent.getSerializableExtra("connection_referer"))
        // A saved device is reached through its saved IP.
        assertEquals("127.0.0.5", T1.SettingsStore.contactableDeviceToConnect!!.ip)

        // Forgetting first asks for confirmation in a ButtonDialog added to rootLayout.
        delegate.onDisconnectDevice(sheet, "Box")
        idle()
        val root = activity.binding.rootLayout!!
        // single() also fails if more than one dialog was added.
        val dialog = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ButtonDialog>().single()
        val binding = dialog.binding as DialogMessageBinding
        assertEquals("Forget Box?", binding.messageText.text.toString())

        binding.messageButton.performClick()
        // waitFor stops on a non-null value, so true means the device is gone and null keeps
        // polling.
        waitFor { if (SavedDevicesRepository.instance.findDeviceByName("Box") == null) true else null }
        // A negative index means the dialog was removed from rootLayout after confirming.
        assertTrue(root.indexOfChild(dialog) < 0)
    }

    @Test
    fun anEmptyMessageEncryptsToItsLengthSlotAlone() {
        assertEquals(4, delegate.xteaEncrypt(ByteArray(0), ByteArray(16)).size)
    }

    /**
     * Polls read for up to 5 s, running the looper on each pass, and returns its first non-null
     * result.
     */
    private fun <T : Any> waitFor(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun idle() {
        // Advances the paused main looper by 600 ms, so delayed posts due in that window run as
        // well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }
}
