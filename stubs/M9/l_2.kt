// Stand-in: kotlin-reflect's lock-based storage manager under its obfuscated name; c makes a memoized function.
package M9

class l_2(@JvmField val debugText: String) {
    fun c(compute: (Any?) -> Any?): (Any?) -> Any? {
        val cache = HashMap<Any?, Any?>()
        return { key -> synchronized(cache) { if (cache.containsKey(key)) cache[key] else compute(key).also { cache[key] = it } } }
    }
}
