// Stand-in for the TV-control library's service connection (not served): its text command and socket client.
package app.delegate

import discovery.DiscoveryThread

open class ConnectionManager {
    @JvmField
    var command: Any? = null

    @JvmField
    var discoveryThread: DiscoveryThread? = null
}
