// Stand-in for the obfuscated library holder that start-up fills from z7.d.
package u5

object a_2 {
    @JvmField
    var a_3: String? = null
}
