/*
 * One process-wide map; Volatile makes a reassigned map visible to all threads.
 */
package discovery.service

/** The Fire TV connection dictionary loaded in this run. */
object FireTvCache {
    @Volatile
    var connectionDict: Map<String, Any?>? = null
}
