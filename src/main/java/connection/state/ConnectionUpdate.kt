package connection.state

/** An update of the connect screen, posted on `ConnectionViewModel.connectionEvents`. */
abstract class ConnectionUpdate
