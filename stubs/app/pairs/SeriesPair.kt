// Stand-in: the animation library's keyframe (bundled internals, obfuscated home): start and end values.
package app.pairs

class SeriesPair(@JvmField val first: Any?, @JvmField val second: Any?)
