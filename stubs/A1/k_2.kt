// Stand-in: a library callback holder under its obfuscated name (owner and case number).
package A1

class k_2(@JvmField val a: Any?, @JvmField val b: Int)
