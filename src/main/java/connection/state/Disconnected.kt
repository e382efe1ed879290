/*
 * Connection result built with the exception that explains it. lastDeviceReconnect posts it when
 * no stored device or no connector is available.
 */
package connection.state

class Disconnected(val exception: Exception) : ConnectionResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Disconnected) return false

        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Disconnected(exception=$exception)"
    }
}
