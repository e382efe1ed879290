// Stand-in for the crash reporter's analytics event receiver (not served).
package logging

import android.os.Bundle

interface EventLogger {
    fun logEvent(bundle: Bundle)
}
