// Stand-in: the Cast SDK's pending media result (bundled internals); a second setResult throws.
package media

open class MediaPendingResult {
    var result: MediaChannelResult? = null
        private set

    fun setResult(value: MediaChannelResult) {
        check(result == null) { "Result has already been set" }
        result = value
    }
}
