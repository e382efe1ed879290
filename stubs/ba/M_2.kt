// Stand-in for kotlinx.coroutines' dispatcher holder under its obfuscated name: b = Dispatchers.IO.
package ba

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object M_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
