// Stand-in for OkHttp's RealConnectionPool (internal): its settings.
package app.connection

import app.scheduling.CleanupTask
import app.scheduling.TaskQueue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * OkHttp's pool requires a positive keep-alive; here every setting starts at zero or null.
 */
class ConnectionPoolState {
    var maxIdleConnections: Int = 0
    var keepAliveDurationNs: Long = 0L
    var cleanupQueue: TaskQueue? = null
    var cleanupTask: CleanupTask? = null
    var connections: ConcurrentLinkedQueue<Any?> = ConcurrentLinkedQueue()
}
