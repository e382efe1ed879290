/*
 * Builds the section groups for the device details dialog from the view model's current device, or
 * returns null when the IP or name is missing. A saved device gets the settings groups, then name,
 * actions and dialog sections. An unsaved device gets only the settings, actions and dialog
 * sections. For a saved device, the avatar item's drawable comes from a JSON record stored under
 * the device name, and the connected flag decides between the connect and disconnect items.
 */
package app.devices.details

import android.content.Context
import app.devicedetails.DeviceDetailsImageViewItem
import app.devicedetails.DeviceDetailsInputItem
import app.devicedetails.SectionGroup
import app.devicedetails.ActionType
import app.devicedetails.DeviceDetailsItem
import app.text.TitleFormatter
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import app.devices.saved.ContactableDeviceAdapter
import com.google.gson.GsonBuilder
import app.util2.SharedUtils
import java.util.Locale

class DeviceActionsCoroutine(
  private val viewModel: BottomDeviceDetailsDialogView,
) {


  suspend fun invoke(): List<J7.a_2>? {
    // If either value is missing, the build ends with null rather than an empty list.
    val deviceIp: String = viewModel.currentDeviceIp ?: return null
    val deviceName: String = viewModel.currentDeviceName ?: return null

    return if (viewModel.currentDeviceSaved) {
      val context: Context = viewModel.context
      val isConnectedDevice = viewModel.currentDeviceConnected

      // ---- Edit device name
      val nameSection: SectionGroup = SectionGroup(
        TitleFormatter.format(context.getString(R.string.smart_device_name)),
        listOf(
          DeviceDetailsInputItem(
            deviceName
          )
        ))

      // ---- stored record of the device, kept under its name
      val deviceFromCloud =
        com.bumptech.glide.c_2.q().d(deviceName, "")


      // ---- set an avatar
      // Use the stored device's avatar if there is a record, otherwise the default drawable
      val xmlAvatar = deviceFromCloud?.takeIf { it.isNotEmpty() }
        ?.let {
          // Parsing goes through ContactableDeviceAdapter as a type adapter factory. A missing or
          // empty record skips parsing, so xmlAvatar stays null.
          GsonBuilder().registerTypeAdapterFactory(ContactableDeviceAdapter())
            .create().fromJson(it, SavedContactableDevice::class.java)
        }

      // Both branches overwrite the 0. Note that Android's getIdentifier itself returns 0 when no
      // drawable of that name exists.
      var xmlAvatarResource: Int = 0
      if (xmlAvatar != null) {
        xmlAvatarResource = xmlAvatar.getAvatarResource(context)
      } else {
        xmlAvatarResource = context.resources
          .getIdentifier("list_item_smart_device", "drawable", context.packageName)
      }
      val avatarItem: DeviceDetailsImageViewItem = DeviceDetailsImageViewItem(
        itemTitle = context.getString(R.string.tv_set_avatar),
        drawableResId = xmlAvatarResource,
        actionType = ActionType.AVATAR
      )


      // ---- create a mutable list of actions
      val actions: MutableList<DeviceDetailsItem> = mutableListOf(avatarItem)

      // ---- add a connect/disconnect button
      if (!isConnectedDevice) {
        val connectItem: DeviceDetailsImageViewItem =
          DeviceDetailsImageViewItem(
            itemTitle = context.getString(R.string.tv_connect),
            drawableResId = R.drawable.tv_bdd1_power,
            actionType = ActionType.CONNECT
          )

        // For a disconnected device the actions end up in the order connect, avatar, help.
        actions.add(0, connectItem) // add connect on top
        actions.add(SharedUtils.buildHelpItem(context))
      } else {
        // For a connected device the order is avatar, help, disconnect.
        actions.add(SharedUtils.buildHelpItem(context))
        val disconnectItem: DeviceDetailsImageViewItem = DeviceDetailsImageViewItem(
          itemTitle = context.getString(R.string.disconnect),
          drawableResId = R.drawable.tv_bb1_off,
          actionType = ActionType.DISCONNECT
        )
        actions.add(disconnectItem)
      }


      // The unsaved branch uses the same uniqueId "actions_group", so both forms of the section
      // carry one id.
      val actionsSection: SectionGroup = SectionGroup(
        title = context.getString(R.string.actions).uppercase(Locale.ROOT),
        uniqueId = "actions_group",
        groupItems = actions
      )

      val dialogSection: SectionGroup = SharedUtils.buildDialogSection(
        context, deviceName, deviceIp, isConnectedDevice)
      // buildSettingsItems receives true when the device is not connected. filterIsInstance drops
      // every element that is not a J7.a_2.
      val settingsGroups: List<J7.a_2> = SharedUtils.buildSettingsItems(context, !isConnectedDevice).filterIsInstance<J7.a_2>()

      // ---- Build
      val response = mutableListOf<J7.a_2>().apply {
        // Example: a connected saved device yields the settings groups, then name, actions
        // (avatar, help, disconnect) and dialog.
        addAll(settingsGroups)
        addAll(listOf(nameSection, actionsSection, dialogSection))
      }

      return response

    } else { // unsaved device

      val context = viewModel.context
      // Unsaved devices are always treated as disconnected, and they get no name or avatar item.
      val isConnected = false
      // ---- create a mutable list of actions
      val connectItem: DeviceDetailsImageViewItem =
        DeviceDetailsImageViewItem(
          itemTitle = context.getString(R.string.tv_connect),
          drawableResId = R.drawable.tv_bdd1_power,
          actionType = ActionType.CONNECT
        )

      val actions: MutableList<DeviceDetailsItem> = mutableListOf(connectItem)
      actions.add(SharedUtils.buildHelpItem(context))

      val actionsSection = SectionGroup(
        title = context.getString(R.string.actions).uppercase(Locale.ROOT),
        uniqueId = "actions_group",
        groupItems = actions
      )

      val dialogSection = SharedUtils.buildDialogSection(
        context, deviceName, deviceIp, isConnected)

      // ---- settings
      val settingsGroups = SharedUtils.buildSettingsItems(
        context, isOnlineDetailsEnabled = isConnected).filterIsInstance<J7.a_2>()

      // Order is the settings groups, then actions, then the dialog section.
      val response = mutableListOf<J7.a_2>().apply {
        addAll(settingsGroups)
        addAll(listOf(actionsSection, dialogSection))
      }
      return response
    }
  }
}
