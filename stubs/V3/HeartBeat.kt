// Stand-ins for Firebase's heartbeat controller and storage (bundled under obfuscated names),
// as app/firestore/auth/TaskResultHandler.kt (library code) calls them.
package V3

/** DefaultHeartBeatController: [a] gives its storage. */
class e(@JvmField val a: T3.i_2.Provider)

/** HeartBeatInfoStorage: i = shouldSendGlobalHeartBeat (once a day), g = postHeartBeatCleanUp. */
class i_2 {
    private var lastSent = 0L

    /**
     * Uses a rolling 24 hours kept in memory; the real storage compares UTC dates saved in
     * SharedPreferences.
     */
    fun i(now: Long): Boolean {
        if (now - lastSent < 24 * 60 * 60 * 1000L) return false
        lastSent = now
        return true
    }

    fun g() {}
}
