// Stand-ins for Firestore's gRPC glue (firebase-firestore is not served; bundled under obfuscated
// names), which app/firestore/auth/TaskResultHandler.kt (library code) uses; called members only.
package T3

import k8.b0_2

/** FirestoreCallCredentials: the header keys [f] (authorization) and [g] (App Check). */
object k_2 {
    @JvmField val f: b0_2.Key = b0_2.Key("authorization")
    @JvmField val g: b0_2.Key = b0_2.Key("x-firebase-appcheck")
}

/** FirestoreChannel: its header keys, client-language prefix [j], resource prefix [e] and metadata provider [f]. */
class o_2(@JvmField val e: String, @JvmField val f: Any?) {
    companion object {
        @JvmField val g: b0_2.Key = b0_2.Key("x-goog-api-client")
        @JvmField val h: b0_2.Key = b0_2.Key("google-cloud-resource-prefix")
        @JvmField val i: b0_2.Key = b0_2.Key("x-goog-request-params")
        @JvmField val j: String = "gl-java/"
    }
}

/** The call listener of a bidirectional stream. */
class l_2(val channel: o_2, val stream: Q.f, val calls: Array<k8.e?>)

/** FirebaseClientGrpcMetadataProvider: heartbeat [a], user agent [b], options [c]; header keys d, e, f. */
class i_2(@JvmField val a: Provider, @JvmField val b: Provider, @JvmField val c: Options?) {
    fun interface Provider {
        fun get(): Any?
    }

    class Options(@JvmField val b: String)

    companion object {
        @JvmField val d: b0_2.Key = b0_2.Key("x-firebase-client-log-type")
        @JvmField val e: b0_2.Key = b0_2.Key("x-firebase-client")
        @JvmField val f: b0_2.Key = b0_2.Key("x-firebase-gmpid")
    }
}

/** Runs tasks unless the stream is closed. */
class b {
    var closed = false

    fun b(task: Runnable) {
        if (!closed) task.run()
    }
}
