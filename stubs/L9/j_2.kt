// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a deserialized class descriptor.
package L9

open class j_2(
    @JvmField val E: G0.t_2,
    @JvmField val proto: Any?,
    @JvmField val nameResolver: Any?,
    @JvmField val metadataVersion: Any?,
    @JvmField val source: Any?,
) {
    open fun O(): r_2 = object : r_2 {
        override fun m(): Set<Any?> = emptySet()
    }
}
