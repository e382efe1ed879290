// Stand-in for the RPC library's client stream transport state (not served): the start request it was given.
package transport

import headers.RequestHeaders

class StreamState {
    @JvmField
    val lock = Any()

    var started: Pair<RequestHeaders, String>? = null

    companion object {
        @JvmStatic
        fun start(state: StreamState, headers: RequestHeaders, path: String) {
            state.started = headers to path
        }
    }
}
