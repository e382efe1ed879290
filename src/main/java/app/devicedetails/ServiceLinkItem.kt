package app.devicedetails

import android.os.Parcel
import java.util.UUID

/**
 * An object defining a device detail item that boils down to a url link.
 * @param itemTitle The title of the item.
 * @param url The url to which the item leads to.
 */
class ServiceLinkItem(override val itemTitle: String, val url: String) :
    DeviceDetailsItem {
    /**
     * A fresh random id is drawn per instance, and equals and hashCode ignore it, so two links
     * with the same title and url are equal even though their ids differ.
     */
    override val uniqueId: String = UUID.randomUUID().toString()
    override val itemType: ItemType = ItemType.SERVICE_LINK
    override val actionType: ActionType? = ActionType.LINK
    override val interceptOnClick: Boolean = true
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    override fun toString() = "DeviceDetailsServiceLinkItem(itemTitle=$itemTitle, url=$url)"

    /**
     * Equality is by title and url only; it must stay in step with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is ServiceLinkItem) {
            false
        } else if (itemTitle != other.itemTitle) {
            false
        } else url == other.url
    }

    override fun hashCode(): Int {
        var result = itemTitle.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

}
