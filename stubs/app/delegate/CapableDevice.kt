// Stand-in for the TV-control library's device with a capability list (not served).
package app.delegate

open class CapableDevice {
    @JvmField
    val capabilities: MutableList<String> = ArrayList()
}
