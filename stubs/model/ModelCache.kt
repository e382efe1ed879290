// Stand-in for Glide's model cache (obfuscated internals): an LRU map of at most maxSize entries.
package model

class ModelCache<K, V>(private val maxSize: Long) : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
