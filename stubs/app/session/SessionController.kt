// Stand-in for the TV library's session (internal): its state and the handle of its listener.
package app.session

class SessionController {
    class ListenerHandle(val owner: Any)

    var state: Int = 0
    var listenerHandle: ListenerHandle? = null
}
