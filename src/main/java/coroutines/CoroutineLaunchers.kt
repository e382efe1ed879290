package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Coroutine launch with defaults picked by a mask, as in a `$default` call. */
object CoroutineLaunchers {
    /** Bit 0 of [mask] leaves [context] out (empty context); bit 1 is the default start. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}
