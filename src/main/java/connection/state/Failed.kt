/*
 * Connection result for a failure whose exception is set after construction.
 */
package connection.state

class Failed : ConnectionResult() {

    /**
     * This is lateinit, so equals, hashCode and toString throw until it is assigned.
     */
    lateinit var exception: Exception

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Failed) return false

        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Failed(exception=$exception)"
    }
}
