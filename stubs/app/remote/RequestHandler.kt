// Stand-in for the measurement SDK's upload request handler (not served): records the last response it was given.
package app.remote

import java.io.IOException

open class RequestHandler {
    var lastResponse: List<Any?>? = null

    open fun handleResponse(failed: Boolean, code: Int, error: IOException?, body: ByteArray?) {
        lastResponse = listOf(failed, code, error, body)
    }
}
