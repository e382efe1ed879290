// Stand-in for the TV-control library's service command error (not served).
package errors

open class CommandError(message: String?) : Exception(message)
