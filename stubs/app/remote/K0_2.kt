// Stand-in: the measurement SDK's delayed runnable under its obfuscated name; b(delay) schedules it once.
package app.remote

import android.os.Handler
import android.os.Looper

class K0_2(@JvmField val a: E0_2, @JvmField val scion: o0_2, @JvmField val c: Int) {
    private val handler = Handler(Looper.getMainLooper())

    fun b(delayMillis: Long) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ a.o1() }, delayMillis)
    }
}
