/*
 * Tests the device details sheet end to end from the search screen under Robolectric. The setup
 * saves one device with an SSDP service, opens the search screen and taps the saved row's button,
 * which adds the sheet to the screen; it then waits for the sheet's adapter. Rows are read in two
 * ways: row builds and binds a fresh holder for the first matching child item, while shown scrolls
 * the real list and returns the holder the list laid out. The tests cover the rows shown, the
 * service group, renaming, the avatar, forgetting, help and tooltip, and a found device's SSDP
 * headers.
 */
package app.devices.details

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogMessageBinding
import app.devicedetails.ActionType
import app.devicedetails.DeviceDetailsAdapter
import app.devicedetails.DeviceDetailsImageViewItem
import app.devicedetails.DeviceDetailsInputItem
import app.devicedetails.DeviceDetailsItem
import app.devicedetails.ForgetDeviceItem
import app.devicedetails.ServiceLinkItem
import app.devicedetails.SingleTextViewHolder
import app.devicedetails.TextItem
import app.devicedetails.TitleSubtitleWithIconViewHolder
import app.devicedetails.TitleValueViewHolder
import app.discovery.DeviceDiscovery
import app.devices.saved.SavedDevicesRepository
import app.search.ServiceDiscoveryManager
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.SkyRemoteUK.databinding.BottomDeviceDetailsBinding
import com.bravovik.SkyRemoteUK.help.HelpSelectionActivity
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import l5.ServiceType
import listitems.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import settings.SettingsStore
import standin.SkyBoxStandIn
import storage.SavedDevicesStore
import ui.buttondialog.ButtonDialog
import ui.dialog.ListDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BottomDeviceDetailsDialogViewTest {

    private lateinit var activity: SearchActivityNew
    private lateinit var sheet: BottomDeviceDetailsDialogView

    /**
     * Non-null only after the setup's wait, because the sheet fills its adapter asynchronously.
     */
    private val adapter: DeviceDetailsAdapter get() = sheet.adapter!!

    /**
     * Polls up to 10 s. Each pass advances the main looper 50 ms so delayed posts run, then sleeps
     * 10 ms so background threads progress. On timeout, check throws IllegalStateException.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Looks only at the group's direct children and returns the first of type T, or null.
     */
    private inline fun <reified T : View> ViewGroup.child(): T? =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<T>().firstOrNull()

    /** A new user saved the box "Box" and opens its sheet from the search screen's saved list. */
    @Before
    fun openSheetOfSavedDevice() {
        SavedDevicesRepository.instance.cachedDevices = null
        // Saved before the activity is built, so the saved list contains Box; the uuid entry later
        // appears in the phone's services group.
        SavedDevicesRepository.instance.add(
            SavedContactableDevice(adapterName = "SkyQAdapter", friendlyName = "Box", ip = "127.0.0.1",
                serviceIdentifiers = mutableMapOf("uuid:box-1" to ServiceType.SSDP))
        )
        activity = Robolectric.buildActivity(SearchActivityNew::class.java).setup().get()
        val list = activity.binding.myDevicesRV
        // The row is created and bound by hand, so this does not depend on the RecyclerView having
        // been laid out.
        val row = activity.myDevicesListAdapter.createViewHolder(list, 0)
        activity.myDevicesListAdapter.bindViewHolder(row, 0)
        row.itemView.findViewById<View>(R.id.button)!!.performClick()
        // The sheet joins the screen's view tree under this tag and leaves it when it closes.
        sheet = activity.binding.root.findViewWithTag("BottomDeviceDetailsDialogView")!!
        // The adapter is set later, not during the click.
        waitUntil { sheet.adapter != null }
    }

    /** The flat position and a bound row of the first child item [matching]. */
    private fun row(matching: (DeviceDetailsItem) -> Boolean): Pair<DeviceDetailsItem, RecyclerView.ViewHolder> {
        val list = (sheet.binding as BottomDeviceDetailsBinding).itemsRv
        // Walks every flat position, skips group headers and returns the first child item that
        // matches.
        for (position in 0 until adapter.itemCount) {
            val pos = adapter.a.I(position)
            if (pos.isGroup) continue
            val item = adapter.a.b_2[pos.a].items[pos.childIndex] as DeviceDetailsItem
            if (!matching(item)) continue
            // A fresh holder is created and bound for that position, so it works even when the row
            // is not on screen.
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            return item to holder
        }
        // No matching child throws AssertionError.
        throw AssertionError("no such row")
    }

    @Test
    fun showsNameIpAndActionsOfTheSavedDevice() {
        val (_, nameRow) = row { it is DeviceDetailsInputItem }
        assertEquals("Box", (nameRow as SingleTextViewHolder).label.text.toString())
        val ip = row { it.actionType == ActionType.IP }.first as TextItem
        assertEquals("127.0.0.1", ip.value)
        // The actions group is found by its uniqueId; the assertion also fixes the order of its
        // items.
        val actions = adapter.groups.first { it is DeviceDetailsItem && it.uniqueId == "actions_group" }
        assertEquals(listOf(ActionType.CONNECT, ActionType.AVATAR, ActionType.HELP),
            actions.items.map { (it as DeviceDetailsItem).actionType })
        assertTrue(row { it is ForgetDeviceItem }.second.itemView.isClickable)
    }

    /** The row at [position] as the list shows it. */
    private fun shown(position: Int): RecyclerView.ViewHolder {
        // Unlike row, this returns the holder the RecyclerView itself laid out, after scrolling
        // the position into view and waiting for layout.
        val list = (sheet.binding as BottomDeviceDetailsBinding).itemsRv
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun servicesSeenByThePhoneFormAGroupThatOpensAndCloses() {
        val title = activity.getString(R.string.device_details_see_phones_services)
        // The phone's services group appears asynchronously, so the test waits for its title.
        waitUntil { adapter.groups.any { it.title == title } }
        val group = adapter.groups.first { it.title == title }
        assertFalse(adapter.isGroupExpanded(group))

        // Clicking the group's header row expands it; the row after the header then holds its
        // first service.
        shown(adapter.a.E(group)).itemView.performClick()
        assertTrue(adapter.isGroupExpanded(group))
        val serviceRow = shown(adapter.a.E(group) + 1)
        // The subtitle is the uuid key saved in the setup.
        assertEquals("uuid:box-1", (serviceRow as app.devicedetails.TitleSubtitleWithIconViewHolder).subtitle.text.toString())

        // A long click on a service row collapses the group again.
        serviceRow.itemView.performLongClick()
        assertFalse(adapter.isGroupExpanded(group))
    }

    @Test
    fun renameSavesTheNewNameAndAnEmptyNameRestoresTheOld() {
        val label = (row { it is DeviceDetailsInputItem }.second as SingleTextViewHolder).label as EditText
        label.setText("")
        // Focus loss with an empty name puts the old name back instead of saving.
        label.onFocusChangeListener.onFocusChange(label, false)
        assertEquals("Box", label.text.toString())

        label.setText("Lounge")
        label.onFocusChangeListener.onFocusChange(label, false)
        // Saving finishes asynchronously; currentDeviceName changes once it is done.
        waitUntil { sheet.currentDeviceName == "Lounge" }
        assertEquals("Lounge", SavedDevicesStore.findByName("Lounge")!!.name)
        // The device is renamed in place, with no entry left under the old name.
        assertNull(SavedDevicesStore.findByName("Box"))
        val saved = activity.myDevicesListAdapter
        // A freshly bound saved-list row shows the new name, so the screen's list data changed
        // too.
        val holder = saved.createViewHolder(activity.binding.myDevicesRV, 0).also { saved.bindViewHolder(it, 0) }
        assertEquals("Lounge", holder.itemView.findViewById<android.widget.TextView>(R.id.name)!!.text.toString())
    }

    @Test
    fun pickedAvatarIsSavedAndShown() {
        val (avatar, avatarRow) = row { it.actionType == ActionType.AVATAR }
        avatarRow.itemView.performClick()
        // Tapping the avatar row opens a ListDialog on the screen's root.
        waitUntil { activity.binding.root.child<ListDialog>() != null }
        val dialog = activity.binding.root.child<ListDialog>()!!
        // the device still has the default avatar, the first entry
        assertEquals(0, dialog.adapter.selectedPosition)
        val items = dialog.adapter.items
        // Finds the avatar_tv entry by its identifier rather than by its position.
        val index = items.indexOfFirst { (it as ListItem).itemIdentifier == "avatar_tv" }
        // Calls the dialog's item handler directly, as a tap on that entry would.
        dialog.userOnItemClick!!.invoke(items[index], index)

        waitUntil { SavedDevicesStore.findByName("Box")!!.avatarName == "avatar_tv" }
        // The sheet's avatar item takes the drawable matching the chosen identifier.
        waitUntil { (avatar as DeviceDetailsImageViewItem).drawableResId == R.drawable.avatar_tv }
        // The repository cache holds the change too, with Box still its only device.
        assertEquals("avatar_tv", SavedDevicesRepository.instance.cachedDevices!!.single().avatarName)
    }

    @Test
    fun forgetDeletesTheDeviceAndReleasesTheSheet() {
        row { it is ForgetDeviceItem }.second.itemView.performClick()
        val confirm = activity.binding.root.child<ButtonDialog>()!!
        (confirm.binding as DialogMessageBinding).messageButton.performClick()

        // Confirming removes the sheet from the screen.
        waitUntil { activity.binding.root.findViewWithTag<View>("BottomDeviceDetailsDialogView") == null }
        assertNull(SavedDevicesStore.findByName("Box"))
        assertEquals(0, activity.myDevicesListAdapter.itemCount)
        // The closed sheet is no longer the discovery manager's listener.
        assertNotSame(sheet, ServiceDiscoveryManager.lazyInstance.listener)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun helpOpensTheHelpScreenAndAnInfoRowItsTooltip() {
        row { it.actionType == ActionType.HELP }.second.itemView.performClick()
        assertEquals(HelpSelectionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)

        // The status row is a text row with no action; tapping it toggles a tooltip instead.
        val statusRow = row { it is TextItem && it.actionType == null }.second
        statusRow.itemView.performClick()
        val balloon = sheet.tooltip.balloon!!
        // The test expects f_2 to be true after the first tap and false after the second.
        assertTrue(balloon.f_2)
        // 100 dp wide: 200 px at density 2.
        assertEquals(200, balloon.d_2.width)
        assertEquals(activity.getString(R.string.device_detail_status),
            balloon.binding.balloonCard.findViewById<android.widget.TextView>(R.id.balloon_text)!!.text.toString())
        // a second tap on the same row hides it
        statusRow.itemView.performClick()
        assertFalse(balloon.f_2)
    }

    @Test
    fun afterForgetTheSavedListShowsTheOthersAndEachRowConnectsToTheDeviceItNames() {
        for ((name, ip) in listOf("Den" to "127.0.0.41", "Hall" to "127.0.0.42")) {
            SavedDevicesRepository.instance.add(SavedContactableDevice(adapterName = "SkyQAdapter", friendlyName = name, ip = ip))
        }
        // Runs the setup again, so a new search screen is built with all three devices saved and
        // the first saved row's sheet open.
        openSheetOfSavedDevice()
        row { it is ForgetDeviceItem }.second.itemView.performClick()
        (activity.binding.root.child<ButtonDialog>()!!.binding as DialogMessageBinding).messageButton.performClick()
        waitUntil { activity.binding.root.findViewWithTag<View>("BottomDeviceDetailsDialogView") == null }

        val list = activity.binding.myDevicesRV
        // Waits for the list's pending layout, so its child views show the current data.
        waitUntil { !list.isLayoutRequested }
        // Only rows that are laid out are read, in screen order.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val names = rows.map { it.findViewById<TextView>(R.id.name)!!.text.toString() }
        assertEquals(listOf("Den", "Hall"), names)
        // Each tap must set the device to connect to the name shown on that row.
        rows.forEachIndexed { i, row ->
            row.performClick()
            assertEquals(names[i], SettingsStore.contactableDeviceToConnect!!.name)
        }
    }

    /** The user closes the saved box's sheet, searches, and opens the sheet of the box found. */
    @Test
    fun aFoundBoxsSheetListsItsSsdpHeadersAndItsLocationRowOpensTheDescription() {
        // Closes the saved device's sheet before searching.
        activity.onSupportNavigateUp()
        // Waits for any earlier search and its discovery tasks to end, so the refresh below starts
        // a new search.
        waitUntil { !DeviceDiscovery.getInstance().isSearching && ServiceDiscoveryManager.instance.discoveryTasks.all { it.isDone } }
        val box = SkyBoxStandIn("127.0.0.40", 19140, "Found box", httpPort = 19141)
        // These properties point the SSDP search at the box; the finally block restores them.
        System.setProperty("ssdp.search.address", box.address)
        System.setProperty("ssdp.search.port", "19140")
        try {
            val cm = activity.getSystemService(ConnectivityManager::class.java)!!
            // Makes the active network report a Wi-Fi transport before the refresh.
            val wifi = ShadowNetworkCapabilities.newInstance()
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
            val time = SystemClock.uptimeMillis()
            // Raw down and up events go through the button's touch handling, which a plain
            // performClick would skip.
            activity.binding.refreshButton.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            activity.binding.refreshButton.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
            val found = activity.binding.availableDevicesRV
            // The search must end and the first found row must be laid out.
            waitUntil { !DeviceDiscovery.getInstance().isSearching && found.findViewHolderForAdapterPosition(0) != null }
            found.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button)!!.performClick()
            sheet = activity.binding.root.findViewWithTag("BottomDeviceDetailsDialogView")!!
            waitUntil { sheet.adapter != null }
            // The group title comes from the single service of the single found device.
            val title = activity.availableDevicesListAdapter.devices.single().services.single().title()
            waitUntil { adapter.groups.any { it.title == title } }
            val group = adapter.groups.first { it.title == title }
            shown(adapter.a.E(group)).itemView.performClick()

            // Exactly these five header names, in this order, become the group's items.
            assertEquals(listOf("CACHE-CONTROL", "LOCATION", "SERVER", "ST", "USN"),
                group.items.map { (it as DeviceDetailsItem).itemTitle })
            val usn = row { it.itemTitle == "USN" }.second as TitleSubtitleWithIconViewHolder
            assertEquals(box.usn, usn.subtitle.text.toString())
            // Built from the box address and its HTTP port; the location row must show it.
            val url = "http://127.0.0.40:19141/description.xml"
            val link = row { it is ServiceLinkItem }.second as TitleValueViewHolder
            assertEquals(url, link.value.text.toString())
            // the phone has a browser
            shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
            link.itemView.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(url, started.dataString)
        } finally {
            box.close()
            System.setProperty("ssdp.search.address", "127.0.0.1")
            System.clearProperty("ssdp.search.port")
        }
    }
}
