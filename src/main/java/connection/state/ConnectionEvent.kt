/*
 * ConnectionActivity posts CANCELLED from its close button and back press.
 */
package connection.state

/** What ends a connection attempt from outside. */
enum class ConnectionEvent {
    CANCELLED,
    TIMEOUT,
    REJECTED,
    APP_WENT_TO_BACKGROUND
}
