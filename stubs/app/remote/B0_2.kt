// Stand-in: the measurement SDK's bundled future callback (success and failure) under its obfuscated name.
package app.remote

interface B0_2<T> {
    fun onSuccess(o: T)

    fun onFailure(e: Throwable)
}
