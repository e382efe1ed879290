/*
 * Row that carries the FORGET action with an empty title; each instance gets a random uniqueId and
 * writes no data when parcelled.
 */
package app.devicedetails

import android.os.Parcel
import java.util.UUID

class ForgetDeviceItem : DeviceDetailsItem {
    override val uniqueId: String = UUID.randomUUID().toString()
    override val itemType: ItemType = ItemType.FORGET_DEVICE
    override val itemTitle: String = ""
    override val actionType: ActionType? = ActionType.FORGET
    override val interceptOnClick: Boolean = true
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}
