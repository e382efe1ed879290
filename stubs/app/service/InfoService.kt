// Stand-in for the TV library's HTTP-queried TV service (not served under this name).
package app.service

open class InfoService(serviceId: String, description: ServiceDescription, val port: Int) :
    DeviceService(serviceId, description) {
    /** The URL of the TV's [action]/[param] resource. */
    fun buildUrl(action: String, param: String): String = "http://${description.ipAddress}:$port/$action/$param"
}
