// Stand-in for measurement-library internals (Google Analytics for Firebase, not served): the host that logs events.
package app.remote

interface MeasurementHost {
    val runtime: MeasurementRuntime?

    /** The worker that runs queued logging tasks. */
    fun zzl(): MeasurementScheduler
}

interface MeasurementScheduler {
    fun enqueue(task: Runnable)
}
