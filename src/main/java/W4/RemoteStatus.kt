/*
 * Three singleton states, so status values can be compared by identity.
 */
package W4

/** The remote screen's connection status. */
sealed class RemoteStatus

object Connecting : RemoteStatus()

object Connected : RemoteStatus()

object Disconnected : RemoteStatus()
