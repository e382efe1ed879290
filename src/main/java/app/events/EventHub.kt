/*
 * An ordered, mutable list of listeners that callers fill and read directly.
 */
package app.events

import app.events.listeners.HubListener

/** Hands events on to its [listeners]. */
class EventHub {
    @JvmField
    val listeners: MutableCollection<HubListener> = ArrayList()
}
