/*
 * Does nothing when the shared reference holds no adapter. On Main it sets the status to
 * Connecting, records it and attaches the view model's observer with the activity as owner.
 * connect runs only after that, so status changes from connect reach uiState.
 */
package f7

import W4.Connecting
import X4.WsEventsHandler
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Observes the adapter's status again from Connecting and connects it anew. */
class ReconnectTask(
    private val adapterRef: Ref.ObjectRef<WsEventsHandler?>,
    private val activity: SmartOnlineContainerActivity,
    private val continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = adapterRef.element ?: return
        withContext(Dispatchers.Main) {
            val vm = activity.viewModel
            // This must run on Main, because assigning LiveData.value on another thread throws.
            adapter.connectionStatus.value = Connecting
            vm.lastReportedConnectionStatus = Connecting
            adapter.connectionStatus.observe(activity, vm.connectionStatusObserver)
        }
        adapter.connect()
    }
}
