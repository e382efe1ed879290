// Stand-in for the TV-control library's socket client thread (not served): its state, listener and shutdown.
package discovery

import app.delegate.TaggedDelegate

class DiscoveryThread {
    @JvmField
    var state: Int = 0

    @JvmField
    var listener: TaggedDelegate? = null

    var isShutDown = false
        private set

    fun shutdown() {
        isShutDown = true
    }
}
