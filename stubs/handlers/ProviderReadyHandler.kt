// Stand-in for Firebase components' provider-ready handler (not served): stores the provided value in the hub's reference.
package handlers

import app.callbacks.CallbackHub
import java.util.concurrent.atomic.AtomicReference

class ProviderReadyHandler(private val hub: CallbackHub, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (hub.payload as AtomicReference<Any?>).set(value)
    }
}
