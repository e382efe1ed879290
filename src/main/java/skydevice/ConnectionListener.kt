/*
 * Callback pair for a Sky connect attempt: success hands back the working connector, and failure
 * hands back the exception.
 */
package skydevice

import app.core.FlexibleHolder

/**
 * Told by a Sky connector ([FlexibleHolder] kinds 6 and 7) how its connect ended: [onConnected] with the
 * connector that works, or [onError].
 */
interface ConnectionListener {
    fun onConnected(connector: FlexibleHolder)

    fun onError(e: Exception)
}
