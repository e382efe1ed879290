// Stand-in: the animation library's keyframes parser (bundled internals, obfuscated home): each raw value read
// goes through the value parser with the scale.
package app.series

import app.common.SeriesConfig
import app.reader.SeriesReader

object SeriesParser {
    interface ValueParser {
        fun parse(value: Any?, scale: Float): Any?
    }

    @JvmStatic
    fun parse(reader: SeriesReader, config: SeriesConfig, scale: Float, parser: ValueParser, multiDimensional: Boolean): MutableList<Any?> =
        reader.values().mapTo(ArrayList()) { parser.parse(it, scale) }
}
