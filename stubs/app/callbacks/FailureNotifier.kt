// Stand-in for the TV library's failure notice (internal): posted to the main thread after a failed request.
package app.callbacks

class FailureNotifier(val handle: Any?, val error: Throwable?, val kind: Int) : Runnable {
    override fun run() {
    }
}
