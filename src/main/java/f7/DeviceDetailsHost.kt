/*
 * One callback a screen implements to open its device's details sheet.
 */
package f7

/** A screen that shows the details sheet of its device. */
interface DeviceDetailsHost {
    fun showDeviceDetails()
}
