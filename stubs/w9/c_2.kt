// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a fully qualified name.
package w9

class c_2(@JvmField val name: String)
