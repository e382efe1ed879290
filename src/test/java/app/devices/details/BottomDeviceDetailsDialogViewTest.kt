package app.devices.details

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogMessageBinding
import app.devicedetails.ActionType
import app.devicedetails.DeviceDetailsAdapter
import app.devicedetails.DeviceDetailsImageViewItem
import app.devicedetails.DeviceDetailsInputItem
import app.devicedetails.DeviceDetailsItem
import app.devicedetails.ForgetDeviceItem
import app.devicedetails.SingleTextViewHolder
import app.devicedetails.TextItem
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
import storage.SavedDevicesStore
import ui.buttondialog.ButtonDialog
import ui.dialog.ListDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BottomDeviceDetailsDialogViewTest {

    private lateinit var activity: SearchActivityNew
    private lateinit var sheet: BottomDeviceDetailsDialogView

    private val adapter: DeviceDetailsAdapter get() = sheet.adapter!!

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private inline fun <reified T : View> ViewGroup.child(): T? =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<T>().firstOrNull()

    /** A new user saved the box "Box" and opens its sheet from the search screen's saved list. */
    @Before
    fun openSheetOfSavedDevice() {
        SavedDevicesRepository.instance.cachedDevices = null
        SavedDevicesRepository.instance.add(
            SavedContactableDevice(adapterName = "SkyQAdapter", friendlyName = "Box", ip = "127.0.0.1",
                serviceIdentifiers = mutableMapOf("uuid:box-1" to ServiceType.SSDP))
        )
        activity = Robolectric.buildActivity(SearchActivityNew::class.java).setup().get()
        val list = activity.binding.myDevicesRV
        val row = activity.myDevicesListAdapter.createViewHolder(list, 0)
        activity.myDevicesListAdapter.bindViewHolder(row, 0)
        row.itemView.findViewById<View>(R.id.button)!!.performClick()
        sheet = activity.binding.root.findViewWithTag("BottomDeviceDetailsDialogView")!!
        waitUntil { sheet.adapter != null }
    }

    /** The flat position and a bound row of the first child item [matching]. */
    private fun row(matching: (DeviceDetailsItem) -> Boolean): Pair<DeviceDetailsItem, RecyclerView.ViewHolder> {
        val list = (sheet.binding as BottomDeviceDetailsBinding).itemsRv
        for (position in 0 until adapter.itemCount) {
            val pos = adapter.a.I(position)
            if (pos.isGroup) continue
            val item = adapter.a.b_2[pos.a].items[pos.childIndex] as DeviceDetailsItem
            if (!matching(item)) continue
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            return item to holder
        }
        throw AssertionError("no such row")
    }

    @Test
    fun showsNameIpAndActionsOfTheSavedDevice() {
        val (_, nameRow) = row { it is DeviceDetailsInputItem }
        assertEquals("Box", (nameRow as SingleTextViewHolder).label.text.toString())
        val ip = row { it.actionType == ActionType.IP }.first as TextItem
        assertEquals("127.0.0.1", ip.value)
        val actions = adapter.groups.first { it is DeviceDetailsItem && it.uniqueId == "actions_group" }
        assertEquals(listOf(ActionType.CONNECT, ActionType.AVATAR, ActionType.HELP),
            actions.items.map { (it as DeviceDetailsItem).actionType })
        assertTrue(row { it is ForgetDeviceItem }.second.itemView.isClickable)
    }

    /** The row at [position] as the list shows it. */
    private fun shown(position: Int): RecyclerView.ViewHolder {
        val list = (sheet.binding as BottomDeviceDetailsBinding).itemsRv
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun servicesSeenByThePhoneFormAGroupThatOpensAndCloses() {
        val title = activity.getString(R.string.device_details_see_phones_services)
        waitUntil { adapter.groups.any { it.title == title } }
        val group = adapter.groups.first { it.title == title }
        assertFalse(adapter.isGroupExpanded(group))

        shown(adapter.a.E(group)).itemView.performClick()
        assertTrue(adapter.isGroupExpanded(group))
        val serviceRow = shown(adapter.a.E(group) + 1)
        assertEquals("uuid:box-1", (serviceRow as app.devicedetails.TitleSubtitleWithIconViewHolder).subtitle.text.toString())

        serviceRow.itemView.performLongClick()
        assertFalse(adapter.isGroupExpanded(group))
    }

    @Test
    fun renameSavesTheNewNameAndAnEmptyNameRestoresTheOld() {
        val label = (row { it is DeviceDetailsInputItem }.second as SingleTextViewHolder).label as EditText
        label.setText("")
        label.onFocusChangeListener.onFocusChange(label, false)
        assertEquals("Box", label.text.toString())

        label.setText("Lounge")
        label.onFocusChangeListener.onFocusChange(label, false)
        waitUntil { sheet.currentDeviceName == "Lounge" }
        assertEquals("Lounge", SavedDevicesStore.findByName("Lounge")!!.name)
        assertNull(SavedDevicesStore.findByName("Box"))
        val saved = activity.myDevicesListAdapter
        val holder = saved.createViewHolder(activity.binding.myDevicesRV, 0).also { saved.bindViewHolder(it, 0) }
        assertEquals("Lounge", holder.itemView.findViewById<android.widget.TextView>(R.id.name)!!.text.toString())
    }

    @Test
    fun pickedAvatarIsSavedAndShown() {
        val (avatar, avatarRow) = row { it.actionType == ActionType.AVATAR }
        avatarRow.itemView.performClick()
        waitUntil { activity.binding.root.child<ListDialog>() != null }
        val dialog = activity.binding.root.child<ListDialog>()!!
        // the device still has the default avatar, the first entry
        assertEquals(0, dialog.adapter.selectedPosition)
        val items = dialog.adapter.items
        val index = items.indexOfFirst { (it as ListItem).itemIdentifier == "avatar_tv" }
        dialog.userOnItemClick!!.invoke(items[index], index)

        waitUntil { SavedDevicesStore.findByName("Box")!!.avatarName == "avatar_tv" }
        waitUntil { (avatar as DeviceDetailsImageViewItem).drawableResId == R.drawable.avatar_tv }
        assertEquals("avatar_tv", SavedDevicesRepository.instance.cachedDevices!!.single().avatarName)
    }

    @Test
    fun forgetDeletesTheDeviceAndReleasesTheSheet() {
        row { it is ForgetDeviceItem }.second.itemView.performClick()
        val confirm = activity.binding.root.child<ButtonDialog>()!!
        (confirm.binding as DialogMessageBinding).messageButton.performClick()

        waitUntil { activity.binding.root.findViewWithTag<View>("BottomDeviceDetailsDialogView") == null }
        assertNull(SavedDevicesStore.findByName("Box"))
        assertEquals(0, activity.myDevicesListAdapter.itemCount)
        assertNotSame(sheet, ServiceDiscoveryManager.lazyInstance.listener)
    }

    @Test
    fun helpOpensTheHelpScreenAndAnInfoRowItsTooltip() {
        row { it.actionType == ActionType.HELP }.second.itemView.performClick()
        assertEquals(HelpSelectionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)

        val statusRow = row { it is TextItem && it.actionType == null }.second
        statusRow.itemView.performClick()
        val balloon = sheet.itemsClicker.balloon!!
        assertTrue(balloon.f_2)
        assertEquals(activity.getString(R.string.device_detail_status),
            balloon.binding.balloonCard.findViewById<android.widget.TextView>(R.id.balloon_text)!!.text.toString())
        // a second tap on the same row hides it
        statusRow.itemView.performClick()
        assertFalse(balloon.f_2)
    }
}
