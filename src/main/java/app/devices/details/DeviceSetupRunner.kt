package app.devices.details

import app.search.ServiceDiscoveryManager
import app.search.getLazyInstance
import ba.D_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ui.dialog2.PostLayoutRunnable

internal class DeviceSetupRunner(
    private val presenter: BottomDeviceDetailsDialogView,
    private val onFinished: PostLayoutRunnable,
    // The coroutine's completion, given when the runner is handed over as a coroutine body.
    completion: Any? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A null item list ends setup early, so the listener, groups and onFinished are skipped.
        val items = D_2.D({
            DeviceActionsCoroutine(presenter).invoke()
        }, Dispatchers.Main) as List<J7.a_2>? ?: return

        D_2.D({
            RecyclerSetupJob(presenter, items).run()
        }, Dispatchers.Main)

        ServiceDiscoveryManager.getLazyInstance().listener = presenter

        // Prepared before the refresh jobs below, which send through groupsManager.
        presenter.groupsManager.prepare()
        presenter.callback?.scope?.let {
            D_2.u(it, Dispatchers.IO) {
                InitialServicesRefresher(presenter).run()
            }
        }

        presenter.callback?.scope?.let {
            D_2.u(it, Dispatchers.IO) {
                AdapterItemsLoader(presenter).run()
            }
        }

        presenter.onConnectionChanged(true)
        onFinished.run()
    }
}
