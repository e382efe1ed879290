// Stand-in for measurement-library internals (not served): the runtime holding the logger.
package app.remote

class MeasurementRuntime(val logger: MeasurementLogger) {
    companion object {
        @JvmStatic
        fun checkInitialized(logger: MeasurementLogger?) {
            if (logger == null) throw IllegalStateException("Component not created")
        }
    }
}
