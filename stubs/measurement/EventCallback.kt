// Stand-in for the measurement SDK's client event callback (not served).
package measurement

import android.os.Bundle

interface EventCallback {
    fun onClientEvent(name: String?, origin: String?, params: Bundle?)
}
