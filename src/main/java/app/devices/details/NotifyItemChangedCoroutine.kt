package app.devices.details

import app.devicedetails.DeviceDetailsImageViewItem
import app.devicedetails.DeviceDetailsItem

class NotifyItemChangedCoroutine(
  private val action: DeviceDetailsItem,
  private val drawableResId: Int,
  private val viewModel: BottomDeviceDetailsDialogView,
  private val actionId: String
) {
  suspend operator fun invoke() {

    // ---- apply the new drawable; other item types are left untouched
    if (action !is DeviceDetailsImageViewItem) return
    action.drawableResId = drawableResId

    // ---- notify the diff
    val adapter = viewModel.adapter
    if (adapter != null) {
      val targetId = action.uniqueId

      val helper = adapter.a

      // 1. Find the first group that holds the item
      val targetGroup = helper.b_2.firstOrNull { group ->
        group.items.any { (it as? DeviceDetailsItem)?.uniqueId == targetId }
      }

      if (targetGroup != null) {
        // 2. Find the group's position
        val groupIndex = helper.b_2.indexOf(targetGroup)

        // Find the relative index of the item within that specific group
        val relativeIndex = targetGroup.items.toList()
          .indexOfFirst { (it as? DeviceDetailsItem)?.uniqueId == targetId }

        if (relativeIndex != -1) {
          // 3. Get offset by summing count of all previous groups
          val offset = (0 until groupIndex).sumOf { helper.K(it) }

          // 4. notifyItemChanged
          // Formula: (Total items in groups before this one) +
          // (Items in current group before this item) + (1 for the actual Header)
          val absolutePosition = offset + relativeIndex + 1

          adapter.notifyItemChanged(absolutePosition)
        }
      }
    }

    // call the callback
    viewModel.callback?.onActionUpdated(actionId)
  }
}
