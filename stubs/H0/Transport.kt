// Stand-ins for datatransport's TransportImpl, TransportContext and TransportRuntime (bundled under
// obfuscated names), as TaskRunner kind 3 (library code) calls them; called members only.
package H0

import E0.c_2

/** TransportContext: a = withPriority. */
class t_2(val backendName: String, val priority: c_2) {
    fun a(priority: c_2): t_2 = t_2(backendName, priority)
}

/** TransportImpl: [a] its transport context. */
class s_2(@JvmField val a: t_2)

/** TransportRuntime: a() = getInstance; [d] its uploader. */
class u_2 private constructor() {
    @JvmField
    val d = Uploader()

    /** Uploader: a = logAndUpdateState (sends the pending events of a context). */
    class Uploader {
        val sent = ArrayList<t_2>()

        // Records the context only and ignores attemptNumber; the real uploader sends the pending
        // events to the backend.
        fun a(context: t_2, attemptNumber: Int) {
            sent.add(context)
        }
    }

    companion object {
        private val instance = u_2()

        @JvmStatic
        fun a(): u_2 = instance
    }
}
