// Stand-in for Glide's byte array pool (obfuscated internals): keeps returned arrays for reuse.
package pool

class ArrayPool {
    private val free = ArrayDeque<ByteArray>()

    fun get(size: Int, type: Class<ByteArray>): ByteArray =
        free.firstOrNull { it.size >= size }?.also { free.remove(it) } ?: ByteArray(size)

    /**
     * Unbounded, unlike Glide's pool, which evicts past its maximum size.
     */
    fun put(array: ByteArray) {
        free.addLast(array)
    }
}
