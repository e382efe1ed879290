/*
 * end detaches the session only while it is still the handler's current one, so ending an old
 * session leaves a newer one open.
 */
package X4

/** Text being typed for the device while its keyboard is open; [end] closes it on the handler. */
class TextInputSession(private val handler: WsEventsHandler) {
    var text: String = ""

    fun end() {
        if (handler.textInputSession === this) handler.textInputSession = null
    }
}
