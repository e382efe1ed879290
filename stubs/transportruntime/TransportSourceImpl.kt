// Stand-in for the transport runtime (not served): a transport keeps the events scheduled on it.
package transportruntime

import events.EventEncoding
import events.TransportEvent
import events.TransportSource
import scheduling.ScheduleCallback

class TransportSourceImpl : TransportSource {
    val scheduled = mutableListOf<Pair<String, TransportEvent>>()

    fun getTransport(name: String, encoding: EventEncoding, encoder: Any?): Transport = Transport(name)

    inner class Transport(private val name: String) {
        fun schedule(event: TransportEvent, callback: ScheduleCallback) {
            // Never calls the callback; the transport runtime reports the outcome through it.
            scheduled.add(name to event)
        }
    }
}
