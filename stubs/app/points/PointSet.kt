// Stand-in: the animation library's gradient colour (bundled internals, obfuscated home): positions and colours.
package app.points

class PointSet(@JvmField val xCoordinates: FloatArray, @JvmField val colors: IntArray) {
    fun withXCoordinates(positions: FloatArray): PointSet = PointSet(positions, colors)
}
