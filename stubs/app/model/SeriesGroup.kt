// Stand-in: the animation library's animatable value (bundled internals, obfuscated home): keyframes and a case number.
package app.model

class SeriesGroup(@JvmField val keyframes: List<Any?>, @JvmField val case: Int)
