/*
 * A long click on a tagged row collapses that row's group if it is expanded; the item id in the
 * tag is ignored, and the click is always reported as consumed.
 */
package app.devicedetails

import B.GroupsManager
import android.view.View

class TagLongClickHandler(val owner: DeviceDetailsAdapter) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val result = DeviceDetailsAdapter.parseTag(view)
        if (result != null) {
            val (groupId, _) = result
            val group     = owner.expandableList.groups.find { (it as? DeviceDetailsItem)?.uniqueId == groupId }
            val groupsMgr = owner.groupsManager
            val groupList = groupsMgr.payload as GroupsManager
            val index     = groupList.getIndex(groupList.indexOfChildId(group))
            // The manager's payload holds one expanded flag per group, indexed by groupIndex, and
            // collapse runs only when that flag is true.
            if ((groupList.payload as BooleanArray)[index.groupIndex]) {
                groupsMgr.collapse(index)
            }
        } else {
            println("Tag is missing or malformed.")
        }
        return true
    }
}
