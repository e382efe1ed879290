// Stand-in for OkHttp's Util (bundled under an obfuscated name): h = Source.discard within 100 ms.
package sa

import Fa.x_2
import java.util.concurrent.TimeUnit

object b {
    /** Reads [source] to its end; false when that takes longer than 100 [unit]s or fails. */
    @JvmStatic
    fun h(source: x_2, unit: TimeUnit): Boolean {
        val deadline = System.nanoTime() + unit.toNanos(100)
        return try {
            while (source.H(Fa.e(), 8192) != -1L) {
                // Checked only between reads; OkHttp's deadline also interrupts a blocked read.
                if (System.nanoTime() > deadline) return false
            }
            true
        } catch (e: java.io.IOException) {
            false
        }
    }
}
