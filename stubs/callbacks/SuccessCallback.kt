// Stand-in for the TV-control library's response listener (not served).
package callbacks

import errors.CommandError

interface SuccessCallback {
    fun onSuccess(result: Any?)

    fun onEvent(c: CommandError)
}
