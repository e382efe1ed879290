/*
 * A text channel to a TV, written with send and ended by close.
 */
package socket

/** A text socket to a TV. */
interface RemoteSocket {
    /** Sends [text]; [callback] gets the error when the send fails. */
    fun send(text: String, callback: (Error) -> Unit)
    fun close(code: Int, reason: String?)
}
