/*
 * Connection update with a message string and a progress value, compared field by field.
 */
package connection.state

class UpdateStatusMessage(val messageRes: String, val percents: Float) : ConnectionUpdate() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateStatusMessage) return false

        if (messageRes != other.messageRes) return false
        if (percents.compareTo(other.percents) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // For messageRes "a" (hash 97) and percents 0.0f (hash 0), the result is 31 * 97 + 0 =
        // 3007.
        var result = messageRes.hashCode()
        result = 31 * result + percents.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateStatus(msgRes=$messageRes, percents=$percents)"
    }
}
