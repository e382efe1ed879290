// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): the erased bound of one type parameter.
package app.remote

object C_2 {
    @JvmStatic
    fun b(parameter: X8.U_2, attributes: N9.Q_2.Attributes, eraser: B.e, erasedBound: Any?): Any? = erasedBound
}
