/*
 * Describes the editable device-name row, which intercepts clicks. Being a data class, its equals,
 * hashCode and toString use only deviceName, not the body fields.
 */
package app.devicedetails

import android.os.Parcel
import java.util.UUID

data class DeviceDetailsInputItem(var deviceName: String) : DeviceDetailsItem {
	override val uniqueId: String = UUID.randomUUID().toString()
	override val itemType = ItemType.INPUT
	override val actionType = ActionType.INPUT
	override val itemTitle: String? = null
	override val interceptOnClick: Boolean = true

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
	}
}
