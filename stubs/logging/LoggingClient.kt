// Stand-in: Play services' telemetry logging client (bundled internals) and its service.
package logging

class LoggingClient(@JvmField val service: Any?)
