// Stand-in: an obfuscated name for kotlinx.coroutines' scope factory; it hands on to kotlinx.coroutines.
package Y9

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object p_2 {
    @JvmStatic
    fun n(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
