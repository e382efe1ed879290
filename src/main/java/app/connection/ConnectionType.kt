/*
 * Two fixed choices, and the picker and SelectionCallback switch over both.
 */
package app.connection

/** How the remote reaches a box without the network: the phone's IR emitter, or an IR input. */
enum class ConnectionType {
    IR,
    INPUT
}
