// Stand-in: an obfuscated library request controller; finish marks it done.
package requests

open class RequestController {
    var finished = false
        private set

    fun finish() {
        finished = true
    }
}
