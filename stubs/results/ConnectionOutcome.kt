// Stand-in for Play services' connection result (basement's ConnectionResult is not used here): a status code;
// common.ConnectionResult is the same type under another name.
package results

class ConnectionOutcome(@JvmField val statusCode: Int) {
    val isSuccess: Boolean get() = statusCode == 0

    /**
     * Compares status codes only; Play services also compares resolution and message.
     */
    override fun equals(other: Any?): Boolean = other is ConnectionOutcome && other.statusCode == statusCode

    override fun hashCode(): Int = statusCode

    companion object {
        @JvmField
        val SUCCESS = ConnectionOutcome(0)

        @JvmField
        val RESULT_SUCCESS = SUCCESS
    }
}
