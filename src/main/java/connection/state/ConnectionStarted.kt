/*
 * toString returns the plain name instead of the default class@hash form.
 */
package connection.state

/** Posted when a connection to the box starts. */
object ConnectionStarted : ConnectionResult() {
    override fun toString(): String = "ConnectionStarted"
}
