// Stand-in for the measurement library's event logger interface (internal).
package app.events

import android.os.Bundle

interface EventLogger {
    fun logEvent(appId: String?, eventName: String?, bundle: Bundle?)
}
