/*
 * Runnables that mark a ConnectionHandler disconnected and then tell it why: an error, or a plain
 * close.
 */
package notices

import app.smart.presenter.ConnectionHandler

/** Tells [handler] that its connection failed with [error]. */
class ErrorNotice(private val kind: Int, private val handler: ConnectionHandler, private val error: Error) : Runnable {
    override fun run() {
        // connected is cleared first, so the handler's callback already sees itself disconnected.
        handler.connected = false
        handler.onError(error)
    }
}

/** Tells [handler] that its connection closed. */
class StateNotice(private val handler: ConnectionHandler, private val kind: Int) : Runnable {
    override fun run() {
        handler.connected = false
        handler.onDisconnected()
    }
}
