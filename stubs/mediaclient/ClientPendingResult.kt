// Stand-in: the Cast SDK's pending client result (bundled internals); a second setResult throws.
package mediaclient

open class ClientPendingResult {
    var result: ClientResult? = null
        private set

    fun setResult(value: ClientResult) {
        check(result == null) { "Result has already been set" }
        result = value
    }
}
