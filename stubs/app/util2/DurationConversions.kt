// Stand-in: Kotlin's duration-unit conversion (kotlin.time internals) under the package that calls it.
package app.util2

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object DurationConversions {
    @JvmStatic
    fun convert(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}
