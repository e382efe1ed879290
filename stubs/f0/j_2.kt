// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a proto type table.
package f0

class j_2(@JvmField val table: Any?)
