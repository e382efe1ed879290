// Stand-in: a library point record (bundled internals, obfuscated home).
package app.touch

data class TouchPoint(val x: Float, val y: Float)
