// Stand-in: Remote Config's realtime handler (obfuscated); e(delay) records when the next stream start is due.
package f4

import android.content.Context
import java.util.concurrent.ScheduledExecutorService

class o_2(
    @JvmField val app: Y2.g_2,
    @JvmField val installations: X3.f,
    @JvmField val fetchHandler: j_2,
    @JvmField val activated: e,
    @JvmField val context: Context,
    @JvmField val listeners: MutableSet<Any?>,
    @JvmField val metadata: m_2,
    @JvmField val executor: ScheduledExecutorService
) {
    @JvmField
    var startDelayMillis: Long = -1L

    fun e(delayMillis: Long) {
        startDelayMillis = delayMillis
    }
}
