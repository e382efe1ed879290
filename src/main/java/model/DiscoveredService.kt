/*
 * Models an SSDP answer as a DeviceInfo. The USN becomes its identifier, a missing name falls back
 * to the location, and a missing device type becomes an empty string. Each header becomes a row in
 * the detail sheet, and the row keys are built from the identifier and the header name.
 */
package model

import app.devicedetails.DeviceDetailsItem
import app.devicedetails.ServiceLinkItem
import app.devicedetails.ServiceTextItem
import d5.DeviceInfo
import l5.ServiceType
import org.w3c.dom.Document

/**
 * A service found by SSDP: [location] is the answering IP, [uniqueServiceName] its USN (the identifier),
 * [xmlDoc] the fetched LOCATION description; [macAddresses] are the MACs the box reported, if any.
 */
class DiscoveredService(
    val location: String,
    name: String?,
    val headers: Map<String, String>,
    val deviceType: String?,
    val xmlDoc: Document?,
    val uniqueServiceName: String
) : DeviceInfo(uniqueServiceName, ServiceType.SSDP, name ?: location, location, deviceType ?: "") {
    /**
     * Null until RegisterDeviceJob sets it from a non-empty MACAddress in the box's info reply.
     */
    var macAddresses: List<String>? = null

    /** The service's rows in the device details sheet: its SSDP headers, the LOCATION URL as a link. */
    override fun items(): List<DeviceDetailsItem> = headers.map { (key, value) ->
        if (key == "location") ServiceLinkItem(key.uppercase(), value)
        else ServiceTextItem(key.uppercase(), "$identifier/$key", value)
    }
}
