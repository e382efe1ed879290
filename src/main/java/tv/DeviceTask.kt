/*
 * Connects on run only when not already connected, so reruns do nothing.
 */
package tv

/** Background task on a TV; kind 0 connects it unless it is connected already. */
class DeviceTask(private val device: TvDevice, private val kind: Int) : Runnable {
    override fun run() {
        if (!device.isConnected) device.connect()
    }
}
