// Stand-in for the TV-control library's response listener (not served).
package callbacks

import errors.RemoteError

interface ResultCallback {
    fun onSuccess(result: Any?)
    fun onError(error: RemoteError)
}
