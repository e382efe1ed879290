// Stand-in: the ads SDK's result future under its obfuscated name; zzc completes it.
package d1

class u_2 {
    @JvmField
    var done = false

    @JvmField
    var value: Any? = null

    fun zzc(result: Any?) {
        value = result
        done = true
    }
}
