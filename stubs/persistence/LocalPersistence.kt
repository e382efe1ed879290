// Stand-in: Firestore's local persistence (bundled internals); runTransaction runs the task under its lock.
package persistence

open class LocalPersistence {
    @Synchronized
    fun runTransaction(action: String, task: Runnable) {
        task.run()
    }
}
