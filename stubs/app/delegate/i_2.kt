// Stand-in: the TV-control library's paired service (obfuscated): its state, its subscriber and its session.
package app.delegate

class i_2 {
    @JvmField
    var B: Int = 0

    @JvmField
    var f_2: Subscriber? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d_2: Boolean = false

    /** Connected and paired: the subscriber is told with no error. */
    fun l() {
        f_2?.j(null)
    }

    interface Subscriber {
        fun j(error: m0.c_2?)
    }
}
