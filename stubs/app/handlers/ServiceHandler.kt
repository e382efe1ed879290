// Stand-in for the TV library's discovery provider (not served under this name): kind 0 Cast, 1 Fire TV (mDNS), 2 SSDP.
package app.handlers

open class ServiceHandler(val kind: Int) {
    @Volatile
    var started: Boolean = false
        private set

    open fun start() {
        started = true
    }

    open fun stop() {
        started = false
    }
}
