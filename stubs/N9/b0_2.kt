// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): star projections.
package N9

object b0_2 {
    @JvmStatic
    fun l(parameter: X8.U_2, attributes: Q_2.Attributes): Any? = parameter.m()
}
