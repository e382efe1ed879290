// Stand-in: Firestore's value constants (bundled internals): the marker of the largest value.
package app.paths

import app.values.IndexValue

object ValueConstants {
    @JvmField
    val MAX_TYPE = IndexValue(IndexValue.TypeCase.STRING_VALUE, "__max__")
}
