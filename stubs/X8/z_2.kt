// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a module's type checker holder.
package X8

interface z_2 {
    fun e(): Checker

    interface Checker {
        fun q(type: U8.k_2): Any?

        fun g(type: Any?): Any?
    }
}
