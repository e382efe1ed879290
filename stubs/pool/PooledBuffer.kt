// Stand-in: Glide's pooled write lock (obfuscated internals).
package pool

import java.util.concurrent.locks.ReentrantLock

class PooledBuffer {
    @JvmField
    val lock = ReentrantLock()

    @JvmField
    var interestedThreads = 0
}
