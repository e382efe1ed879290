package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app launches its work on. */
object DispatcherHolder {
    @JvmStatic
    val io: CoroutineDispatcher
        get() = Dispatchers.IO
}
