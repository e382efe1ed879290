// Stand-in for the crash reporter's analytics event logger (not served): keeps the logged events.
package analytics

import android.os.Bundle

class AnalyticsLoggerImpl {
    val events = mutableListOf<Triple<String, String, Bundle>>()

    fun logEvent(origin: String, name: String, params: Bundle) {
        events.add(Triple(origin, name, params))
    }
}
