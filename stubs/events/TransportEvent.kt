// Stand-in for the transport runtime's event (not served).
package events

import sessions.SessionEvent

class TransportEvent(val code: Any?, val payload: SessionEvent, val priority: EventPriority)
