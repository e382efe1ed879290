/*
 * Models the connect screen's steps as a sealed hierarchy. The fixed steps are singleton objects
 * compared by identity, while EventReceived and ConnectionError carry data. Because those two are
 * plain classes, two instances with the same payload are never equal; their toString is written
 * out to show the payload.
 */
package app.connection

import connection.state.ConnectionEvent

/** The steps of the connect screen's state machine ([ConnectionViewModel.setStatus]). */
sealed class ConnectionStatus {
    /** Waking the saved box by Wake-on-LAN before connecting. */
    object WaitingForWakeUp : ConnectionStatus()

    /** Start (or restart) connecting. */
    object Connect : ConnectionStatus()

    /** A failed attempt is retried after a pause. */
    object TryToReconnect : ConnectionStatus()

    /** The pause before a retry is over. */
    object DelayElapsed : ConnectionStatus()

    /** The app went to the background during the attempt. */
    object WentToBackground : ConnectionStatus()
}

/** An outside event (cancel, timeout, ...) reached the attempt. */
class EventReceived(val event: ConnectionEvent) : ConnectionStatus() {
    override fun toString(): String = "EventReceived(event=$event)"
}

/** The attempt ended with [cause]. */
class ConnectionError(val cause: Exception, val isSourceBackPress: Boolean) : ConnectionStatus() {
    override fun toString(): String = "ConnectionError(cause=$cause, isSourceBackPress=$isSourceBackPress)"
}
