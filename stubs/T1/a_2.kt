// Stand-in: kotlin-reflect's reflective Kotlin-class factory under its obfuscated name; l reads a class's @Metadata.
package T1

object a_2 {
    @JvmStatic
    fun l(klass: Class<*>): Any? = klass.getAnnotation(Metadata::class.java)
}
