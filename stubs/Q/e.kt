// Stand-in: Glide's decoder registry entry under its obfuscated name: the data class and the resource class.
package Q

class e(@JvmField val a: Class<*>, @JvmField val b: Class<*>)
