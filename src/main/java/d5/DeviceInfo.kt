/*
 * Describes one network service and supplies the title and rows the device details sheet shows for
 * it.
 */
package d5

import app.devicedetails.DeviceDetailsItem
import app.devicedetails.ServiceItem
import app.devicedetails.ServiceTextItem
import l5.ServiceType

/** A service that a device offers on the network, found by discovery or stored for it. */
open class DeviceInfo(
    var identifier: String,
    var type: ServiceType,
    var name: String = "",
    var ip: String = "",
    var serviceName: String = ""
) : ServiceItem {
    /** The service's group title in the device details sheet. */
    override fun title(): String = serviceName.ifEmpty { type.name }

    /** The service's rows in the device details sheet. */
    override fun items(): List<DeviceDetailsItem> = listOf(
        ServiceTextItem("Device Type", "$identifier/type", type.name),
        ServiceTextItem("Device ID", "$identifier/id", identifier),
        ServiceTextItem("IPAddress", "$identifier/ip", ip)
    )

    companion object {
        /** The UUID of a USN such as `uuid:1234::urn:...`, or null when it has none. */
        fun stripUuid(usn: String): String? {
            if (!usn.startsWith("uuid:")) return null
            // For uuid:1234::urn:x the result is 1234; uuid:1234 without :: gives 1234, and uuid:
            // alone gives null.
            return usn.removePrefix("uuid:").substringBefore("::").ifEmpty { null }
        }
    }
}
