// Stand-in: kotlin-reflect's class-finder result under its obfuscated name: the found class and a case number.
package app.remote

class B1_2(@JvmField val a: Any?, @JvmField val b: Int)
