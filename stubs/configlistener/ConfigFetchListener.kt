// Stand-in: the listener a Remote Config fetch-and-activate tells when it ends.
package configlistener

interface ConfigFetchListener {
    fun onFetchComplete(successful: Boolean)
}
