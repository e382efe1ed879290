// Stand-ins for gRPC's Metadata, Status, MetadataApplier and ClientCall (gRPC is bundled under
// obfuscated names), as app/firestore/auth/TaskResultHandler.kt (library code) calls them.
package k8

/** Metadata: f = put. */
class b0_2 {
    class Key(val name: String)

    val values = LinkedHashMap<String, String>()

    /**
     * Putting a key again replaces its value; gRPC's Metadata keeps every value.
     */
    fun f(key: Key, value: String) {
        values[key.name] = value
    }
}

/** Status: [j] = UNAUTHENTICATED, f = withCause. */
class p0_2(val code: String, val cause: Throwable?) {
    fun f(cause: Throwable?): p0_2 = p0_2(code, cause)

    companion object {
        @JvmField val j: p0_2 = p0_2("UNAUTHENTICATED", null)
    }
}

/** CallCredentials.MetadataApplier: g = apply, i = fail. */
interface y_2 {
    fun g(headers: b0_2)
    fun i(status: p0_2)
}

/** ClientCall: e = start, c = request one message. */
interface e {
    fun e(listener: Any, headers: b0_2)
    fun c()
}
