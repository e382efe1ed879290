// Stand-in for kotlinx.coroutines' main dispatcher holder under its obfuscated name: a = Dispatchers.Main.
package ga

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object o_2 {
    @JvmStatic
    val a: MainCoroutineDispatcher get() = Dispatchers.Main
}
