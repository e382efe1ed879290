// Stand-in for the TV-control library's capability-change notification runnable (not served).
package tasks

import app.delegate.CapableDevice

class CapabilityUpdateTask(
    val kind: Int,
    val device: CapableDevice,
    val added: List<String>,
    val removed: Boolean,
) : Runnable {
    override fun run() {
    }
}
