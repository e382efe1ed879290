/*
 * Inserts extra rows into the group whose uniqueId is "actions_group", placing them right after
 * its first row, and tells the adapter about the inserted range only while that group is expanded.
 */
package app.devices.details

import app.devicedetails.DeviceDetailsAdapter
import app.devicedetails.DeviceDetailsItem

internal class ActionsGroupInserter(
    private val adapter: DeviceDetailsAdapter,
    private val items: List<J7.a_2>
) {
    suspend fun run() {
        val groups = adapter.groups
        val actionsGroupIndex = (groups.b_2 as ArrayList<J7.a_2>).indexOfFirst {
            (it as? DeviceDetailsItem)?.uniqueId == "actions_group"
        }

        // When no group has that uniqueId, nothing is inserted and the adapter is not notified.
        if (actionsGroupIndex != -1) {
            val actionsGroup = (groups.b_2 as ArrayList<J7.a_2>)[actionsGroupIndex]
            // Inserting at index 1 needs the group to already hold at least one row.
            actionsGroup.items.addAll(1, items)
            if (adapter.isGroupExpanded(actionsGroup)) {
                // The range starts one past the value groups.E gives for the group and spans
                // items.size rows.
                adapter.notifyItemRangeInserted(
                    groups.E(actionsGroup) + 1,
                    items.size
                )
            }
        }
    }
}
