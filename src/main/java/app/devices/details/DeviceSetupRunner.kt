/*
 * Sets up the details dialog in a fixed order: it loads items and stops if none come back, builds
 * the recycler with them, registers the presenter as discovery listener, prepares
 * serviceProcessor, and launches the refresh and item jobs on IO. It can also be passed as a
 * suspend lambda taking a CoroutineScope, which simply calls run.
 */
package app.devices.details

import app.search.ServiceDiscoveryManager
import app.search.getLazyInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.dialog2.PostLayoutRunnable

internal class DeviceSetupRunner(
    private val presenter: BottomDeviceDetailsDialogView,
    private val onFinished: PostLayoutRunnable,
    // The coroutine's completion, given when the runner is handed over as a coroutine body.
    completion: Any? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val items = withContext(Dispatchers.Main) {
            DeviceActionsCoroutine(presenter).invoke()
        } ?: return

        withContext(Dispatchers.Main) {
            RecyclerSetupJob(presenter, items).run()
        }

        ServiceDiscoveryManager.getLazyInstance().listener = presenter

        // Prepared before the refresh jobs below, which send through serviceProcessor.
        presenter.serviceProcessor.prepare()
        presenter.callback?.scope?.let {
            it.launch(Dispatchers.IO) {
                InitialServicesRefresher(presenter).run()
            }
        }

        presenter.callback?.scope?.let {
            it.launch(Dispatchers.IO) {
                AdapterItemsLoader(presenter).run()
            }
        }

        // The launched jobs are not awaited, so this call and onFinished can run before those jobs
        // finish.
        presenter.onConnectionChanged(true)
        onFinished.run()
    }
}
