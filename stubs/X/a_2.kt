// Stand-in: the TV-control library's helper that hands an error or a result to a response listener.
package X

object a_2 {
    @JvmStatic
    fun d(listener: l0.a_2<*>?, error: m0.c_2) {
        listener?.X(error)
    }

    @JvmStatic
    fun <T> e(listener: l0.a_2<T>?, value: T) {
        listener?.onSuccess(value)
    }
}
