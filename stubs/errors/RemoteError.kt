// Stand-in for the TV-control library's service command error with its optional code (not served).
package errors

open class RemoteError(val code: Any?, message: String?) : CommandError(message) {
    constructor(message: String?) : this(null, message)
}
