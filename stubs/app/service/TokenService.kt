// Stand-in for the TV library's token-paired TV service (not served under this name).
package app.service

import app.service.config.TokenHolder

open class TokenService(serviceId: String, description: ServiceDescription) : DeviceService(serviceId, description) {
    val serviceConfig: Any = TokenHolder()
}
