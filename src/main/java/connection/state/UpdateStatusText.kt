/*
 * Connection result carrying only status text, with a progress value fixed in the class.
 */
package connection.state

class UpdateStatusText(
    val statusText: String
) : ConnectionResult() {
    /**
     * Every instance holds 0.15f, so the percents check in equals always passes and equality comes
     * down to statusText alone.
     */
    val percents: Float = 0.15f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateStatusText) return false

        if (statusText != other.statusText) return false
        if (percents.compareTo(other.percents) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statusText.hashCode()
        result = 31 * result + percents.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateStatus(statusStr=$statusText, percents=$percents)"
    }
}
