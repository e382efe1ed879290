/*
 * Connection status carrying a failure reason that is assigned after construction. Its text form
 * reads ConnectionFailed, not the full class name.
 */
package connection.state

class ConnectionFailedWithReason : ConnectionStatus() {

    /**
     * The reason for this failure
     */
    lateinit var reason: Exception

    /**
     * Reading reason before it is set throws, so assign it before comparing, hashing or printing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionFailedWithReason) return false

        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        return reason.hashCode()
    }

    override fun toString(): String {
        return "ConnectionFailed(reason=$reason)"
    }
}
