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
import app.util2.SharedUtils
import com.google.gson.GsonBuilder
import java.util.Locale

class DeviceActionsCoroutine(
  private val viewModel: BottomDeviceDetailsDialogView,
) {


  /**
   * Returns null when the current IP or name is missing. Otherwise the settings groups come first,
   * then the name, actions and dialog sections.
   */
  suspend fun invoke(): List<J7.a_2>? {
    val deviceIp: String = viewModel.currentDeviceIp ?: return null
    val deviceName: String = viewModel.currentDeviceName ?: return null

    return if (viewModel.currentDeviceSaved) {
      val context: Context = viewModel.context
      val isConnectedDevice = viewModel.currentDeviceConnected

      // ---- Edit device name
      val iv3: SectionGroup = SectionGroup(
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
          // A non-empty stored record is parsed as SavedContactableDevice with
          // ContactableDeviceAdapter registered. An empty or missing record falls back to the
          // default drawable.
          GsonBuilder().registerTypeAdapterFactory(ContactableDeviceAdapter())
            .create().fromJson(it, SavedContactableDevice::class.java)
        }

      var xmlAvatarResource: Int = 0
      if (xmlAvatar != null) {
        xmlAvatarResource = xmlAvatar.getAvatarResource(context)
      } else {
        // getIdentifier returns 0 when no drawable has this name.
        xmlAvatarResource = context.resources
          .getIdentifier("list_item_smart_device", "drawable", context.packageName)
      }
      val iv4: DeviceDetailsImageViewItem = DeviceDetailsImageViewItem(
        itemTitle = context.getString(R.string.tv_set_avatar),
        drawableResId = xmlAvatarResource,
        actionType = ActionType.AVATAR
      )


      // ---- create a mutable list of actions
      val mutableSetOfActions: MutableList<DeviceDetailsItem> = mutableListOf(iv4)

      // ---- add a connect/disconnect button
      if (!isConnectedDevice) {
        val iv1: DeviceDetailsImageViewItem =
          DeviceDetailsImageViewItem(
            itemTitle = context.getString(R.string.tv_connect),
            drawableResId = R.drawable.tv_bdd1_power,
            actionType = ActionType.CONNECT
          )

        // Disconnected order is connect, avatar, help.
        mutableSetOfActions.add(0, iv1) // add connect on top
        mutableSetOfActions.add(SharedUtils.buildHelpItem(context))
      } else {
        // Connected order is avatar, help, disconnect.
        mutableSetOfActions.add(SharedUtils.buildHelpItem(context))
        val iv2: DeviceDetailsImageViewItem = DeviceDetailsImageViewItem(
          itemTitle = context.getString(R.string.disconnect),
          drawableResId = R.drawable.tv_bb1_off,
          actionType = ActionType.DISCONNECT
        )
        mutableSetOfActions.add(iv2)
      }


      val iv2: SectionGroup = SectionGroup(
        title = context.getString(R.string.actions).uppercase(Locale.ROOT),
        uniqueId = "actions_group",
        groupItems = mutableSetOfActions
      )

      val iv5: SectionGroup = SharedUtils.buildDialogSection(
        context, deviceName, deviceIp, isConnectedDevice)
      val settingsGroups: List<J7.a_2> = SharedUtils.buildSettingsItems(context, !isConnectedDevice).filterIsInstance<J7.a_2>()

      // ---- Build
      val response = mutableListOf<J7.a_2>().apply {
        // The settings groups lead the list, followed by name, actions and dialog, in that order.
        addAll(settingsGroups)
        addAll(listOf(iv3, iv2, iv5))
      }

      return response

    } else { // unsaved device

      val context = viewModel.context
      // An unsaved device is always treated as disconnected, so it offers only connect and help,
      // with no name or avatar item.
      val isConnected = false
      // ---- create a mutable list of actions
      val iv1: DeviceDetailsImageViewItem =
        DeviceDetailsImageViewItem(
          itemTitle = context.getString(R.string.tv_connect),
          drawableResId = R.drawable.tv_bdd1_power,
          actionType = ActionType.CONNECT
        )

      val mutableSetOfActions: MutableList<DeviceDetailsItem> = mutableListOf(iv1)
      mutableSetOfActions.add(SharedUtils.buildHelpItem(context))

      val iv2 = SectionGroup(
        title = context.getString(R.string.actions).uppercase(Locale.ROOT),
        uniqueId = "actions_group",
        groupItems = mutableSetOfActions
      )

      val iv4 = SharedUtils.buildDialogSection(
        context, deviceName, deviceIp, isConnected)

      // ---- settings
      val iv3 = SharedUtils.buildSettingsItems(
        context, isOnlineDetailsEnabled = isConnected).filterIsInstance<J7.a_2>()

      val response = mutableListOf<J7.a_2>().apply {
        addAll(iv3)
        addAll(listOf(iv2, iv4))
      }
      return response
    }
  }
}
