// Stand-in: a library timing record (bundled internals, obfuscated home).
package app.motion

class MotionTime(@JvmField val millis: Long)
