// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a simple type.
package U8

interface k_2
