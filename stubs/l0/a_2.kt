// Stand-in: the TV-control library's response listener (error and success callbacks) under its obfuscated name.
package l0

interface a_2<T> {
    fun X(error: m0.c_2)

    fun onSuccess(o: T)
}
