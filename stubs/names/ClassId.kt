// Stand-in: kotlin-reflect's ClassId (bundled internals): a package name and a relative class name.
package names

class ClassId(private val packageFqName: FqName, @JvmField val relativeClassName: String) {
    fun getPackageFqName(): FqName = packageFqName

    /** A dotted name; parent() drops the last segment. */
    data class FqName(val value: String) {
        /**
         * The root's parent is root here; kotlin-reflect's FqName.parent throws.
         */
        fun parent(): FqName = FqName(value.substringBeforeLast('.', ""))

        override fun toString(): String = value
    }
}
