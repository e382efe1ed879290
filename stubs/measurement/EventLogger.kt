// Stand-in for the measurement SDK's event logger (not served).
package measurement

import android.os.Bundle

interface EventLogger {
    fun logEvent(origin: String, name: String, params: Bundle?, a: Boolean, b: Boolean, timestampMillis: Long)
}
