/*
 * Text row with a mutable value and an optional action. Its uniqueId is a fresh random UUID for
 * each instance, so separately built items with the same title and value do not compare equal.
 */
package app.devicedetails

import android.os.Parcel
import java.util.UUID

/**
 * An object defining a device detail item that is a text item.
 * @param itemTitle The title of the item.
 */
class TextItem(
    override val itemTitle: String,
    var value: String,
    override val actionType: ActionType? = null
) : DeviceDetailsItem {
    override val uniqueId: String = UUID.randomUUID().toString()
    override val interceptOnClick: Boolean = true
    override fun describeContents(): Int = 0
    override val itemType: ItemType = ItemType.TEXT
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit


    override fun toString() =
        "DeviceDetailsTextItem(itemTitle=$itemTitle, value=$value, uniqueId=$uniqueId, systemType=$actionType, interceptOnClick=$interceptOnClick)"

    /**
     * Checks title, value, uniqueId, actionType and interceptOnClick in turn; the first mismatch
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is TextItem) {
            false
        } else if (itemTitle != other.itemTitle) {
            false
        } else if (value != other.value) {
            false
        } else if (uniqueId != other.uniqueId) {
            false
        } else if (actionType != other.actionType) {
            false
        } else interceptOnClick == other.interceptOnClick
    }

    /**
     * value is mutable and part of the hash, so changing it while the item sits in a hash-based
     * set or map leaves it filed under its old hash. interceptOnClick always adds 1, since it is
     * always true.
     */
    override fun hashCode(): Int {
        var result = itemTitle.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + uniqueId.hashCode()
        result = 31 * result + (actionType?.hashCode() ?: 0)
        result = 31 * result + (if (interceptOnClick) 1 else 0)
        return result
    }

}
