// Stand-in for the TV-control library's error listener (not served).
package result

import network.RequestError

interface ErrorListener {
    fun notifyListener(error: RequestError)
}
