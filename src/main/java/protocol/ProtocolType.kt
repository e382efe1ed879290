package protocol

/** How a Sky connector talks to the box: LEGACY keeps one socket open, MODERN opens one per key. */
enum class ProtocolType { LEGACY, MODERN }
