/*
 * End-to-end Robolectric tests of device search. SkyBoxStandIn objects answer on loopback
 * addresses, and system properties aim the SSDP search at them, set its port and shorten its
 * window. Each test opens SearchActivityNew with wifi or cellular capabilities, taps refresh and
 * polls DeviceDiscovery until isSearching is false. It runs the main looper between polls because
 * answers arrive on other threads and are posted back to it. Row taps start ConnectionActivity,
 * which is built from the captured intent and run until it starts SmartOnlineContainerActivity.
 * DeviceDiscovery, ServiceDiscoveryManager and SavedDevicesRepository are shared singletons, so
 * setUp and tearDown stop searches, drop the cache and reset the properties.
 */
package com.bravovik.SkyRemoteUK.search

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.devices.saved.SavedDevicesRepository
import app.devices.ui.ContactableDeviceViewHolder
import app.devices.ui.SavedDeviceViewHolder
import app.discovery.DeviceDiscovery
import app.search.ServiceDiscoveryManager
import app.wol.WakeOnLan
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.connect.ConnectionActivity
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import connection.state.UpdateStatusMessage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import settings.SettingsStore
import standin.SkyBoxStandIn
import ui.dialog2.AnimatedDialogView
import ui.message.MessageDialog

@RunWith(RobolectricTestRunner::class)
class SearchActivityNewTest {

    /**
     * Boxes started by the current test; tearDown closes them so the shared SSDP_PORT is free for
     * the next test.
     */
    private val boxes = ArrayList<SkyBoxStandIn>()

    @Before
    fun setUp() {
        // Discovery is a shared singleton: a search left by an earlier test ends before this one.
        DeviceDiscovery.getInstance().stopSearch(true)
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for every discovery task to finish; a task still running would report
        // into this test's screen.
        while (ServiceDiscoveryManager.instance.discoveryTasks.any { !it.isDone } && System.currentTimeMillis() < end) Thread.sleep(20)
        // Drops saved devices cached by an earlier test, so a test starts with whatever the
        // repository holds now.
        SavedDevicesRepository.instance.cachedDevices = null
        // A 1000 ms window keeps each search short, well under the 20 s that search() waits.
        System.setProperty("ssdp.search.window.ms", "1000")
    }

    @After
    fun tearDown() {
        boxes.forEach { it.close() }
        DeviceDiscovery.getInstance().stopSearch(true)
        listOf("ssdp.search.port", "ssdp.search.window.ms").forEach { System.clearProperty(it) }
        // The address is set back rather than cleared, matching what SsdpDiscoveryTest.tearDown
        // restores, so later searches default to loopback.
        System.setProperty("ssdp.search.address", "127.0.0.1")
    }

    @Test
    fun searchListsEachBoxOnceAndARowOpensTheConnection() {
        startBoxes()
        val activity = openScreen(wifi = true)

        search(activity)

        val rows = activity.availableDevicesListAdapter.devices
        // Each box answers both M-SEARCH sends; the repeated answer is dropped.
        assertEquals(listOf("127.0.0.3", "127.0.0.4"), rows.map { it.ip }.sorted())
        assertEquals(listOf("Bedroom box", "Living room box"), rows.map { it.name }.sorted())
        assertTrue(rows.all { it.services.size == 1 })
        // Each box logs two searches, so one refresh sends M-SEARCH twice.
        assertTrue(boxes.all { it.searches.size == 2 })
        // Alpha 0 means the no-devices label is hidden once rows exist.
        assertEquals(0f, activity.binding.noDevicesFoundLabel.alpha)

        val holder = activity.binding.availableDevicesRV.findViewHolderForAdapterPosition(0) as ContactableDeviceViewHolder
        holder.binding.row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name, started.component!!.className)
        // The intent marks the source as a found device, and the chosen row itself is handed over
        // through SettingsStore.contactableDeviceToConnect rather than through the intent.
        assertEquals(app.connection.DeviceListSource.AVAILABLE_DEVICE, started.getSerializableExtra("connection_referer"))
        assertTrue(started.getBooleanExtra("is_device_discovered", false))
        assertEquals(rows[0], SettingsStore.contactableDeviceToConnect)
    }

    @Test
    fun aFoundBoxConnectsIsSavedMarkedWhenFoundAgainAndWokenFromItsRow() {
        startBoxes()
        val box = connectFoundBox()
        // Connecting saved the box under its friendly name and address and stored its MAC,
        // uppercased, for wake-on-LAN.
        val saved = SavedDevicesRepository.instance.findDeviceByName(box.friendlyName)!!
        assertEquals(box.address, saved.ip)
        assertEquals(listOf(box.mac.uppercase()), WakeOnLan.loadMacsForDevice(saved.name, saved.ip, saved.adapterName))

        val activity = openScreen(wifi = true)
        assertEquals(activity.getString(R.string.my_devices_title), activity.binding.myDevicesTitleTv.text.toString())
        search(activity)

        // The saved box is marked in "My devices" and not listed again among the found ones.
        assertEquals(boxes.map { it.address } - box.address, activity.availableDevicesListAdapter.devices.map { it.ip })
        val holder = activity.binding.myDevicesRV.findViewHolderForAdapterPosition(0) as SavedDeviceViewHolder
        val ip = holder.binding.ip as TextView
        // A saved row seen again by the search reads "<ip> (<found-online text>)" and uses the
        // found-online color.
        assertEquals(box.address + " (" + activity.getString(R.string.device_found_online) + ")", ip.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.device_found_online), ip.currentTextColor)

        holder.binding.row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // Unlike a found row, a saved row starts the connection with is_device_discovered set to
        // false.
        assertEquals(false, intent.getBooleanExtra("is_device_discovered", true))
        val controller = Robolectric.buildActivity(ConnectionActivity::class.java, intent)
        val statuses = ArrayList<String>()
        // The observer is attached before setup, so status events sent while the activity is
        // created and resumed are not missed.
        controller.get().viewModel.connectionEvents.observeForever { if (it is UpdateStatusMessage) statuses += it.messageRes }
        waitForRemote(controller.setup().get())
        // The status list must contain the waking-up message with the suffix " (#2)" appended.
        assertTrue(statuses.contains(activity.getString(R.string.connection_waking_up) + " (#2)"))
    }

    @Test
    fun goingToTheBackgroundDuringTheWakeUpShowsTheBackgroundError() {
        startBoxes()
        connectFoundBox()
        val activity = openScreen(wifi = true)
        (activity.binding.myDevicesRV.findViewHolderForAdapterPosition(0) as SavedDeviceViewHolder).binding.row.performClick()
        val controller = Robolectric.buildActivity(ConnectionActivity::class.java, shadowOf(activity).nextStartedActivity).setup()

        // Stops the connection screen while the wake-up runs; five idles give three seconds of
        // looper time before it comes back.
        controller.pause().stop()
        repeat(5) { idle() }
        controller.start().resume()
        idle()

        val status = controller.get().findViewById<TextView>(R.id.connectionStatus)!!
        // After returning, the status view shows connect_app_went_to_bg_err_1.
        assertEquals(controller.get().getString(R.string.connect_app_went_to_bg_err_1), status.text.toString())
    }

    @Test
    fun withoutWifiTheRefreshOffersTheSettingsInsteadOfSearching() {
        val activity = openScreen(wifi = false)

        // With cellular only, refresh must open a one-button message and leave discovery stopped.
        tap(activity.binding.refreshButton)
        idle()

        val dialog = activity.binding.root.findViewWithTag<View>(AnimatedDialogView.TAG_DIALOG) as MessageDialog
        assertEquals(activity.getString(R.string.connect_to_wifi_msg), dialog.messageBinding.messageDialogText.text.toString())
        assertEquals(1, dialog.messageBinding.messageDialogButtons.childCount)
        assertEquals(false, DeviceDiscovery.getInstance().isSearching)

        // Back closes the message first, then the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(null, activity.binding.root.findViewWithTag<View>(AnimatedDialogView.TAG_DIALOG))
        assertEquals(false, activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * Both boxes share SSDP_PORT on different loopback addresses; ssdp.search.address is a
     * comma-separated list of the hosts to search.
     */
    private fun startBoxes() {
        boxes += SkyBoxStandIn("127.0.0.3", SSDP_PORT, "Living room box", mac = "a4:b1:c2:d3:e4:01")
        boxes += SkyBoxStandIn("127.0.0.4", SSDP_PORT, "Bedroom box", mac = "a4:b1:c2:d3:e4:02")
        System.setProperty("ssdp.search.address", "127.0.0.3,127.0.0.4")
        System.setProperty("ssdp.search.port", SSDP_PORT.toString())
    }

    /** Searches, taps the first found row and waits until its remote screen opens; the box of that row. */
    private fun connectFoundBox(): SkyBoxStandIn {
        val activity = openScreen(wifi = true)
        search(activity)
        // The first row in adapter order is taken, and its box is then looked up by address,
        // because row order depends on timing.
        val ip = activity.availableDevicesListAdapter.devices[0].ip
        (activity.binding.availableDevicesRV.findViewHolderForAdapterPosition(0) as ContactableDeviceViewHolder).binding.row.performClick()
        waitForRemote(Robolectric.buildActivity(ConnectionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get())
        return boxes.single { it.address == ip }
    }

    private fun waitForRemote(screen: ConnectionActivity) {
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s, running the looper between sleeps, until the connection screen
        // starts another activity; peek leaves that intent queued for the assert below.
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertEquals(SmartOnlineContainerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    private fun openScreen(wifi: Boolean): SearchActivityNew {
        val context = RuntimeEnvironment.getApplication()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the transport type is set, and it is set on the active network, which is enough for
        // the screen to tell wifi from cellular.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(
            if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR
        )
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(SearchActivityNew::class.java).setup().get()
        idle()
        return activity
    }

    /** Taps the refresh control and waits until the search has ended. */
    private fun search(activity: SearchActivityNew) {
        tap(activity.binding.refreshButton)
        val discovery = DeviceDiscovery.getInstance()
        // isSearching is already true right after the tap, so refresh starts discovery before
        // returning.
        assertTrue(discovery.isSearching)
        val deadline = System.currentTimeMillis() + 20_000
        while (discovery.isSearching && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        // One more idle delivers results posted as the search ended, before the adapter is read.
        idle()
        assertEquals(false, discovery.isSearching)
        assertNotNull(activity.binding.availableDevicesRV.adapter)
    }

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Both events share a start time and the up comes 50 ms after the down, so the gesture
        // reads as a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    private fun idle() {
        // 600 ms of looper time per call; polling loops pair it with 20 ms real sleeps so
        // background threads can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private companion object {
        /**
         * All boxes in this class answer on this port, which differs from the ports used in
         * SsdpDiscoveryTest.
         */
        const val SSDP_PORT = 19101
    }
}
