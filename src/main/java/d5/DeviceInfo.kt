package d5

import l5.ServiceType

/** A service that a device offers on the network, found by discovery or stored for it. */
open class DeviceInfo(
    var identifier: String,
    var type: ServiceType,
    var name: String = "",
    var ip: String = "",
    var serviceName: String = ""
) {
    companion object {
        /** The UUID of a USN such as `uuid:1234::urn:...`, or null when it has none. */
        fun stripUuid(usn: String): String? {
            if (!usn.startsWith("uuid:")) return null
            return usn.removePrefix("uuid:").substringBefore("::").ifEmpty { null }
        }
    }
}
