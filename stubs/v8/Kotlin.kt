// Stand-in for the kotlin.Result box under its R8 name (the real Result has no Java-callable
// constructor).
package v8

class i_2(@JvmField val a: Any?)
