/*
 * Footer row with no title or action; each instance gets a random uniqueId and intercepts clicks.
 */
package app.devicedetails

import java.util.UUID

class FooterItem : J7.a_2(null, null), DeviceDetailsItem {
    override val interceptOnClick: Boolean = true
    override val uniqueId: String = UUID.randomUUID().toString()
    override val itemType: ItemType = ItemType.FOOTER
    override val itemTitle: String? = null
    override val actionType: ActionType? = null
}
