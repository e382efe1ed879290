// Stand-in for the TV-control library's Fire TV session (not served): [active] while it runs,
// [ready] once connected; fetch has no Fire TV behind it and gives no value.
package discovery.service

class ServiceSession {
    @JvmField
    var ready = false

    @JvmField
    var active = true

    suspend fun fetch(a: Any?, b: Any?, c: Any?, d: Any?): Any? = null

    companion object {
        @JvmStatic
        fun isActive(session: ServiceSession): Boolean = session.active
    }
}
