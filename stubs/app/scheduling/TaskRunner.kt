// Stand-in for OkHttp's TaskRunner (internal): hands out task queues.
package app.scheduling

class TaskRunner private constructor() {
    /**
     * Empty queue here; OkHttp's TaskQueue schedules and runs tasks.
     */
    fun newQueue(): TaskQueue = TaskQueue()

    companion object {
        @JvmField
        val INSTANCE = TaskRunner()
    }
}

/** A queue of scheduled tasks. */
class TaskQueue
