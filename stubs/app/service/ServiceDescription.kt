// Stand-in for the TV library's service description (not served under this name): what discovery learnt of a service.
package app.service

class ServiceDescription(
    var ipAddress: String,
    var friendlyName: String? = null,
    var customName: String? = null,
    var mGroup: String? = null
)
