// Stand-in: an obfuscated library Runnable (case, owner, argument, flag); the cases are not rebuilt.
package media

class TaskRunnable(@JvmField val case: Int, @JvmField val owner: Any?, @JvmField val argument: Any?, @JvmField val flag: Boolean) : Runnable {
    override fun run() {}
}
