/*
 * Turns a service command's reply into a boolean dispatch: any success, whatever its payload,
 * dispatches true, and any error dispatches false.
 */
package app.response

import app.dispatch.DispatchedCallback
import app.service.command.ResponseListener
import app.service.command.ServiceCommandError

/** The reply to a TV's device-info query (kind 25): an answer keeps the device, an error drops it. */
class InfoCallback(
    private val callback: DispatchedCallback,
    private val kind: Int
) : ResponseListener {
    /**
     * The response payload is ignored; only the fact of success counts.
     */
    override fun onSuccess(response: Any?) {
        callback.dispatch(true)
    }

    override fun onError(error: ServiceCommandError) {
        callback.dispatch(false)
    }
}
