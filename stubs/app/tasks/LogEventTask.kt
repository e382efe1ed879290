// Stand-in for the measurement library's queued log-event task (internal).
package app.tasks

import android.os.Bundle

class LogEventTask(val logger: Any?, val appId: String?, val name: String?, val params: Bundle?) : Runnable {
    override fun run() {
    }
}
