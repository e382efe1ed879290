// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a type refiner.
package N9

interface w_2 {
    fun d(module: O9.f): Refined

    interface Refined {
        fun b(): Any?
    }
}
