/*
 * Exposes the UI-thread coroutine dispatcher; JvmField lets Java read it as a plain static field.
 */
package ga

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the screens launch their work on. */
object AppDispatchers {
    @JvmField
    val main: CoroutineDispatcher = Dispatchers.Main
}
