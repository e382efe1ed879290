// Stand-in for Cast's session (not served): its listeners.
package session

class DeviceSession {
    @JvmField
    val listeners: MutableList<Any?> = ArrayList()
}
