// Stand-in for the TV-control library's result delivery (not served): hands results or errors to the client.
package delivery

import network.RequestError
import requests.RequestClient

object ResultRouter {
    @JvmStatic
    fun deliverError(client: RequestClient, error: RequestError) {
        client.error = error
    }

    @JvmStatic
    fun deliverResults(client: RequestClient, items: Any?) {
        client.results = items
    }
}
