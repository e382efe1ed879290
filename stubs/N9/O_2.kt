// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a map-based type substitution.
package N9

class O_2(@JvmField val map: Map<*, *>, @JvmField val approximate: Boolean)
