// Stand-in for kotlin-reflect's property descriptor (kotlin-reflect is not on the class path): its receivers and mutability.
package descriptors

interface PropertyDescriptor {
    /** The dispatch receiver parameter, if any. */
    fun R(): Any?

    /** The extension receiver parameter, if any. */
    fun V(): Any?

    val isVar: Boolean
}
