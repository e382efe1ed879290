// Stand-in for kotlin-reflect's KotlinClassHeader.Kind (internal).
package app.metadata.header

enum class HeaderKind(val id: Int) {
    UNKNOWN(0),
    CLASS(1),
    FILE_FACADE(2),
    SYNTHETIC_CLASS(3),
    MULTIFILE_CLASS(4),
    MULTIFILE_CLASS_PART(5);

    companion object {
        /**
         * An unknown id gives null here, where the library's getById falls back to UNKNOWN.
         */
        @JvmField
        val byId: Map<Int, HeaderKind> = values().associateBy { it.id }
    }
}
