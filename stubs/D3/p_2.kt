// Stand-in: the auth SDK's reCAPTCHA handler (obfuscated): the last config, the app and the clients per tenant.
package D3

class p_2(@JvmField val d_2: Any?) {
    @JvmField
    var c: Any? = null

    @JvmField
    val b_2: HashMap<String, Any?> = HashMap()
}
