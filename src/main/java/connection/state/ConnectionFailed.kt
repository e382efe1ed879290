/*
 * Connection update holding the exception that ended a connection attempt. Equality uses the
 * exception's own equals, which for plain Exception objects is identity.
 */
package connection.state

class ConnectionFailed(val exception: Exception) : ConnectionUpdate() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionFailed) return false

        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "ConnectionFailed(exception=$exception)"
    }
}
