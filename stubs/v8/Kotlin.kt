// Stand-ins for kotlin.Pair and the kotlin.Result box under their R8 names (the real Result has
// no Java-callable constructor).
package v8

class g_2(@JvmField val a: Any?, @JvmField val b: Any?)

class i_2(@JvmField val a: Any?)
