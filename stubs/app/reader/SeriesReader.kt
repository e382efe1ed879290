// Stand-in: the animation library's keyframe reader (bundled internals, obfuscated home): the raw values in order.
package app.reader

interface SeriesReader {
    fun values(): List<Any?>
}
