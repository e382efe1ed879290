package connection

/** State of a connection to a TV. */
abstract class ConnectionState
