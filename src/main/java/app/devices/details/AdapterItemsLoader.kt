/*
 * Reads the presenter's adapterCallback property once each time run is called.
 */
package app.devices.details

internal class AdapterItemsLoader(
    private val presenter: BottomDeviceDetailsDialogView
) {
    fun run() {
        presenter.adapterCallback
    }
}
