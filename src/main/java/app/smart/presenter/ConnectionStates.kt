/*
 * Singleton states of a presenter's TV connection, each one a single instance that is compared by
 * identity.
 */
package app.smart.presenter

import connection.ConnectionState

object Disconnected : ConnectionState()

object Connecting : ConnectionState()

object Connected : ConnectionState()

/** The TV refused this device. */
object Blocked : ConnectionState()
