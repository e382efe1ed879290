// Stand-in: an obfuscated library lock interface.
package storage

interface StorageLock {
    fun lock()

    fun unlock()
}
