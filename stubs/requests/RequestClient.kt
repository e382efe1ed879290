// Stand-in for the TV-control library's request client (not served): the last results or error delivered to it.
package requests

open class RequestClient {
    var results: Any? = null
    var error: Exception? = null
}
