// Stand-in for the measurement SDK's network callback (not served).
package measurement

import java.io.IOException

interface NetworkCallback {
    fun onRequestFailed(method: String?, url: Int, error: IOException?, responseBody: ByteArray?, headers: Map<*, *>?)
}
