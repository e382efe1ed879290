/*
 * Text row whose uniqueId comes from the caller, so two instances built with the same title, id
 * and value are equal and hash alike; writeToParcel writes nothing.
 */
package app.devicedetails

import android.os.Parcel

/**
 * An object defining a device detail item that is a text item.
 * @param itemTitle The title of the item.
 */
class ServiceTextItem(
    override val itemTitle: String,
    override val uniqueId: String,
    val value: String
) : DeviceDetailsItem {
    override val itemType: ItemType = ItemType.SERVICE_TEXT
    override val actionType: ActionType? = null
    override val interceptOnClick: Boolean = true
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    override fun toString() = "DeviceDetailsServiceTextItem(itemTitle=$itemTitle, uniqueId=$uniqueId, value=$value)"

    /**
     * Compares title, then uniqueId, then value; any mismatch, or an object that is not a
     * ServiceTextItem, gives false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is ServiceTextItem) {
            false
        } else if (itemTitle != other.itemTitle) {
            false
        } else if (uniqueId != other.uniqueId) {
            false
        } else value == other.value
    }

    /**
     * Combines the same three fields as equals with the factor 31, so equal items always have
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = itemTitle.hashCode()
        result = 31 * result + uniqueId.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

}
