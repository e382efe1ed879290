/*
 * Fetches the title for the presenter's current IP if one is set, sends all initial device
 * services, then sets that list to null.
 */
package app.devices.details

internal class InitialServicesRefresher(
    private val presenter: BottomDeviceDetailsDialogView
) {
    suspend fun run() {
        presenter.currentDeviceIp?.let {
            presenter.serviceProcessor.fetchAndShowTitle(presenter.context, it)
        }
        presenter.serviceProcessor.sendAll(presenter.initialDeviceServices)
        presenter.initialDeviceServices = null
    }
}
