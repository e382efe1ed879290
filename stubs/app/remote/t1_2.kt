// Stand-in: the measurement SDK's trigger URI record under its obfuscated name: URI, timestamp and source.
package app.remote

class t1_2(@JvmField val a: String?, @JvmField val b_2: Long, @JvmField val c: Int)
