// Stand-in: kotlin-reflect's JVM metadata version under its obfuscated name; only used as a type.
package v9

class f(@JvmField vararg val numbers: Int)
