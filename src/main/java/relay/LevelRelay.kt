package relay

/** Relays level (zoom) changes to its [controller]. */
class LevelRelay(@JvmField val controller: Any?)
