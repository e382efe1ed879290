// Stand-in for media3's DrmSessionEventListener (media3 is not on the class path): c = the
// "session acquired" dispatch that discovery/service/DispatchRunnable.java (library code) runs.
package androidx.media3.exoplayer.drm

interface DrmSessionEventListener {
    fun onDrmSessionAcquired(state: Int)

    class EventDispatcher {
        companion object {
            @JvmStatic
            fun c(dispatcher: EventDispatcher, listener: DrmSessionEventListener, state: Int) {
                // media3 also passes windowIndex and mediaPeriodId to the listener.
                listener.onDrmSessionAcquired(state)
            }
        }
    }
}
