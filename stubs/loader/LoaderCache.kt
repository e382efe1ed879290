// Stand-in: Glide's model cache (bundled internals): at most [size] entries, the oldest dropped first.
package loader

class LoaderCache(@JvmField val size: Int) {
    private val entries = object : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = this.size > this@LoaderCache.size
    }

    @Synchronized
    fun get(key: Any?): Any? = entries[key]

    @Synchronized
    fun put(key: Any?, value: Any?) {
        entries[key] = value
    }
}
