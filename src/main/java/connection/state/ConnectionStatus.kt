package connection.state

/** A status of a device connection attempt. */
abstract class ConnectionStatus
