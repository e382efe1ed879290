// Stand-in for kotlinx.coroutines' dispatchers under the holder name the remote screen uses:
// io = Dispatchers.IO.
package ba

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO
}
