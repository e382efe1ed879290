// Stand-in: the animation library's animatable float value (bundled internals, obfuscated home).
package app.model

class ScaledSeries(@JvmField val keyframes: List<Any?>, @JvmField val case: Int)
