// Stand-in: Remote Config's cache client (obfuscated); c gives the cached container, or null.
package f4

class e {
    @JvmField
    var a: g_2? = null

    fun c(): g_2? = a
}
