// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a type with its unwrapped form.
package U8

interface i_2 {
    fun u(): Any?
}
