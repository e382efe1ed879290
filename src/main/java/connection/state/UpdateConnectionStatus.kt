/*
 * Connection status carrying a progress message and a completion fraction, compared field by
 * field.
 */
package connection.state

class UpdateConnectionStatus(
    val message: String,
    val percents: Float
) : ConnectionStatus() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateConnectionStatus) return false

        if (message != other.message) return false
        // Float compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which
        // matches how Float.hashCode behaves.
        if (percents.compareTo(other.percents) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + percents.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateConnectionStatus(msgStr=$message, percents=$percents)"
    }
}
