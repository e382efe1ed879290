/*
 * Describes one image row in the device details list, carrying a title, a drawable resource and an
 * optional action. Equality and hashing include a uniqueId drawn fresh for each instance, so two
 * separately built items with the same title and drawable compare unequal.
 */
package app.devicedetails

import android.os.Parcel
import java.util.UUID

class DeviceDetailsImageViewItem(
	override val itemTitle: String, var drawableResId: Int, override val actionType: ActionType?
) : DeviceDetailsItem {
	override val uniqueId: String = UUID.randomUUID().toString()
	override val itemType = ItemType.IV
	override val interceptOnClick: Boolean = false

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DeviceDetailsImageViewItem) return false
		if (itemTitle != other.itemTitle) return false
		if (drawableResId != other.drawableResId) return false
		if (uniqueId != other.uniqueId) return false
		if (actionType != other.actionType) return false
		return interceptOnClick == other.interceptOnClick
	}

	/**
	 * Mixes the same five fields that equals compares with the usual 31 multiplier, with the
	 * boolean counted as 1 or 0, so equal items hash alike.
	 */
	override fun hashCode(): Int {
		var result = itemTitle.hashCode()
		result = result * 31 + drawableResId
		result = result * 31 + uniqueId.hashCode()
		result = result * 31 + (actionType?.hashCode() ?: 0)
		result = result * 31 + if (interceptOnClick) 1 else 0
		return result
	}

	override fun toString(): String =
		"DeviceDetailsImageViewItem(itemTitle=$itemTitle, drawableResId=$drawableResId, uniqueId=$uniqueId" +
			", systemType=$actionType, interceptOnClick=$interceptOnClick)"

	override fun writeToParcel(dest: Parcel, flags: Int) {
	}
}
