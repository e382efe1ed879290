// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a deserialized member scope.
package L9

interface r_2 {
    fun m(): Set<Any?>
}
