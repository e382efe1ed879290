// Stand-in for media3's ListenerSet (media3 is not on the class path): a = the queued-event
// dispatch that discovery/service/DispatchRunnable.java (library code) runs.
package androidx.media3.common.util

import java.util.concurrent.CopyOnWriteArraySet

class ListenerSet {
    fun interface Event {
        fun invoke(listener: Any?)
    }

    companion object {
        /** Sends [event] to every listener in [listeners]. */
        @JvmStatic
        fun a(listeners: CopyOnWriteArraySet<*>, eventFlag: Int, event: Event) {
            // eventFlag is ignored; media3 records it and skips released listeners.
            for (listener in listeners) event.invoke(listener)
        }
    }
}
