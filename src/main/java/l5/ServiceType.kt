/*
 * Tags each DeviceInfo with its discovery protocol; DiscoveredService always uses SSDP.
 */
package l5

/** The kind of network service a device offers. */
enum class ServiceType {
    ES_IPP,
    SSDP
}
