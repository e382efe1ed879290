package connection.state

/** A result of the box connection, posted on `UiState.connectionState`. */
abstract class ConnectionResult
