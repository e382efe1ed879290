// Stand-in for OkHttp's Http1ExchangeCodec (bundled under an obfuscated name): [c] the state,
// [d] the connection, [e_2] the source, [f] the sink; the fields app/network/http1 reads.
package Y3

class a_2(@JvmField val d: Any?, @JvmField val e_2: Any?, @JvmField val f: Any?) {
    @JvmField
    var c: Int = 0
}
