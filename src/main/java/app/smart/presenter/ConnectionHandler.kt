/*
 * A callback set for socket outcomes.
 */
package app.smart.presenter

/** Receives the outcome of a presenter's TV socket connection. */
interface ConnectionHandler {
    /**
     * Writable, so the handler's owner can record the current state on it.
     */
    var connected: Boolean
    fun onConnected()
    fun onDisconnected()
    fun onError(error: Error)
}
