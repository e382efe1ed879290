package app.devicedetails

import android.os.Parcel
import java.util.UUID

/**
 * uniqueId sits outside the constructor, so equals and hashCode ignore it and copy() draws a new
 * one.
 */
data class DeviceDetailsInputItem(var deviceName: String) : DetailsItem {
	override val uniqueId: String = UUID.randomUUID().toString()
	override val type = ItemType.INPUT
	override val systemType = SystemType.INPUT
	override val itemTitle: String? = null
	override val interceptOnClick: Boolean = true

	override fun describeContents(): Int = 0

	override fun writeToParcel(p0: Parcel, flags: Int) {
	}
}
