// Stand-in for the RPC library's HTTP client stream (not served).
package transport

class ClientStream(@JvmField val method: MethodName) {
    @JvmField
    var usesGet: Boolean = false

    @JvmField
    val transportState = StreamState()

    class MethodName(@JvmField val fullName: String)
}
