// Stand-in for kotlinx.coroutines' builders under the obfuscated names the app calls (the served
// kotlinx.coroutines does the work): D = withContext, j = delay, u = launch.
package ba

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object D_2 {
    @JvmStatic
    suspend fun <T> D(block: suspend CoroutineScope.() -> T, context: CoroutineContext): T =
        withContext(context, block)

    @JvmStatic
    suspend fun j(timeMillis: Long) = delay(timeMillis)

    @JvmStatic
    fun u(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)

    /** The form with defaults: a null context means none. */
    @JvmStatic
    fun u(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}
