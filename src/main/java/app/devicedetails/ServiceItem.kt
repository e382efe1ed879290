/*
 * A titled group of device details rows that the sheet shows as one collapsible section.
 */
package app.devicedetails

/** A service of the device, shown as a collapsible group of rows. */
interface ServiceItem {
    fun title(): String?
    fun items(): List<DeviceDetailsItem>?
}

/** A group of services under a given title. */
class TitledServiceGroup(private val title: String, private val services: List<DeviceDetailsItem>) : ServiceItem {
    override fun title(): String = title
    /**
     * Returns the same list object the group was built with.
     */
    override fun items(): List<DeviceDetailsItem> = services
}
