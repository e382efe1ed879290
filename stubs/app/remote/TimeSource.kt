// Stand-in for the crash reporter's clock (not served).
package app.remote

interface TimeSource {
    fun getCurrentTimeMillis(): Long
}
