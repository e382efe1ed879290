// Stand-in for the TV-control library's request error (not served).
package network

class RequestError(message: String?) : Exception(message)
