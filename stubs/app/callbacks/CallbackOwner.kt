// Stand-in for the TV library's session owner (internal): told when a request failed.
package app.callbacks

interface CallbackOwner {
    fun onRequestFailed()
}
