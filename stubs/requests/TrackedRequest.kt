// Stand-in for the TV-control library's tracked request (not served): state, callback and data.
package requests

import network.RequestError

class TrackedRequest(@JvmField val data: Any?, @JvmField val callback: Callback?) {
    @JvmField
    var state: Int = 0

    interface Callback {
        fun onError(error: RequestError)

        fun onComplete(request: TrackedRequest, data: Any?)
    }
}
