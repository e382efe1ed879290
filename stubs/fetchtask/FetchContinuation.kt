// Stand-in for Remote Config's fetch step (firebase-config is not served): within the minimum interval the
// fetched config is kept, otherwise the template of the stand-in server is fetched.
package fetchtask

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import configfetch.ConfigContainer
import configfetch.FetchHandler
import org.json.JSONObject

class FetchContinuation(
    private val handler: FetchHandler,
    private val minimumFetchIntervalSeconds: Long,
    private val headers: HashMap<String, String>
) : Continuation<ConfigContainer?, Task<ConfigContainer>> {
    override fun then(task: Task<ConfigContainer?>): Task<ConfigContainer> {
        val now = System.currentTimeMillis()
        val cached = if (task.isSuccessful) task.result else null
        if (cached != null && now - cached.fetchTime < minimumFetchIntervalSeconds * 1000L) {
            return Tasks.forResult(cached)
        }
        val template = handler.template
            ?: return Tasks.forException(FirebaseRemoteConfigClientException("The config server did not answer.", null))
        val builder = ConfigContainer.newBuilder()
        builder.configs = JSONObject(template as Map<*, *>)
        builder.fetchTime = now
        return handler.fetchedCache.put(builder.build())
    }
}
