// Stand-in for Remote Config's activate step (firebase-config is not served): a newer fetched config becomes active.
package remoteconfig

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ActivateContinuation(private val config: RemoteConfig) : SuccessContinuation<Any?, Boolean> {
    override fun then(ignored: Any?): Task<Boolean> {
        val fetched = config.fetchHandler.fetchedCache.value ?: return Tasks.forResult(false)
        val active = config.activatedCache.value
        if (active != null && active.fetchTime >= fetched.fetchTime) {
            return Tasks.forResult(false)
        }
        // The fetched config stays cached, whereas Remote Config clears it after activating.
        config.activatedCache.put(fetched)
        return Tasks.forResult(true)
    }
}
