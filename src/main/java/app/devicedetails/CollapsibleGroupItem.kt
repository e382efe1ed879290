/*
 * Group row holding child DeviceDetailsItem rows in items; each instance gets a random uniqueId,
 * always intercepts clicks, and writes nothing when parcelled.
 */
package app.devicedetails

import android.os.Parcel
import java.util.UUID

class CollapsibleGroupItem(title: String?, groupItems: List<DeviceDetailsItem>?) : J7.a_2(title, groupItems),
    DeviceDetailsItem {
    val items: List<DeviceDetailsItem>? = groupItems
    override val uniqueId: String = UUID.randomUUID().toString()
    override val itemType: ItemType = ItemType.COLLAPSIBLE_GROUP
    override val actionType: ActionType? = null
    override val interceptOnClick: Boolean = true
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}
