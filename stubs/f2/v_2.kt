// Stand-in: the measurement SDK's feature flags under their obfuscated name; F0 is one flag.
package f2

class v_2(@JvmField val name: String, @JvmField val defaultValue: Boolean) {
    companion object {
        @JvmField
        val F0 = v_2("measurement.registerTriggerAsync", false)
    }
}
