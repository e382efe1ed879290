/*
 * A group of details items that offers no header action and is typed NON_COLLAPSIBLE_GROUP. The
 * two-argument constructor gives each instance a random UUID, so its row tags differ between
 * instances.
 */
package app.devicedetails

import java.util.UUID

/**
 * Represents a group header in the recycler view.
 */
class SectionGroup(
    title: String,
    override val uniqueId: String,
    val groupItems: List<DeviceDetailsItem>
) : J7.a_2(title, groupItems), DeviceDetailsItem {
    constructor(title: String, items: List<DeviceDetailsItem>) : this(
        title,
        UUID.randomUUID().toString(),
        items
    )

    override val isCollapsible: Boolean = true

    override val collapseType: CollapseType = CollapseType.NON_COLLAPSIBLE_GROUP

    override fun getHeaderAction(): HeaderAction? {
        return null
    }

}
