// Stand-in: the animation library's gradient parser (bundled internals, obfuscated home) with its colour-point count.
package app.merge

import app.series.SeriesParser

class MergeFilter : SeriesParser.ValueParser {
    @JvmField
    var touchTypes: Int = 0

    override fun parse(value: Any?, scale: Float): Any? = value
}
