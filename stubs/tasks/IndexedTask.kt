// Stand-in: an obfuscated Firestore Runnable (owner and case number); the cases are not rebuilt.
package tasks

class IndexedTask(@JvmField val owner: Any?, @JvmField val case: Int) : Runnable {
    override fun run() {}
}
