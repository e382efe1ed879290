/*
 * Makes sure the Fire TV connection dictionary is available before linking the presenter to the
 * discovery client's Fire TV handler. load looks in FireTvCache, then preferences, and fetches the
 * Firestore "connection" document only when no map exists or the stored version differs from the
 * current one. Each call ends with exactly one callback, true or false.
 */
package app.firetv

import app.smart.presenter.SmartDevicePresenter
import app.util.AppGlobals
import discovery.service.DiscoveryClient
import discovery.service.FireTvCache

import prefs.PrefsManager
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.bravovik.SkyRemoteUK.tools.JSONDictionary

import kotlinx.coroutines.tasks.await

class FireTvConnectionLoader(
    private val store: DiscoveryClient,
    private val source: SmartDevicePresenter,
    private val callback: (Boolean) -> Unit
) {
    
    suspend fun load() {


        val appDispatcher = AppGlobals.appDispatcher
        // Truncated from Long and compared with FIRE_TV_LAST_VERSION to decide whether to refetch.
        val currentVersion = appDispatcher.getLongValue("fire_tv_updates_made").toInt()

        val map = FireTvCache.connectionDict ?: run {
            PrefsManager.getInstance().getMap("FIRE_TV_CONNECTION_DICT")?.also {
                FireTvCache.connectionDict = it
            }
        }

        // Defaults to -1, so with a current version of 4 and nothing stored the document is
        // fetched.
        val prefVersion = PrefsManager.getInstance().getInt("FIRE_TV_LAST_VERSION", -1)
        if (prefVersion != currentVersion || map == null) {
            val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
            val document = firestore.appCollection().document("connection")
            // parse the map
            val result: Result<JSONDictionary> = try {
                val task: Task<DocumentSnapshot> = document.get()
                val data = task.await().data
                if (data != null) {
                    val gson = Gson()
                    // Round-trips the Firestore map through JSON so Gson can build a
                    // JSONDictionary; missing data or any thrown exception becomes a failure.
                    Result.success(gson.fromJson(gson.toJson(data), JSONDictionary::class.java))
                } else {
                    Result.failure(Exception("Document does not exist"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
            result.onSuccess { jsonDictionary ->
                val dict = jsonDictionary.dict
                if (dict == null) {
                    // A null dict clears the stored map rather than leaving a stale one.
                    PrefsManager.getInstance().remove("FIRE_TV_CONNECTION_DICT")
                } else {
                    PrefsManager.getInstance().putMap("FIRE_TV_CONNECTION_DICT", dict)
                }
                FireTvCache.connectionDict = dict
                PrefsManager.getInstance().putInt(currentVersion, "FIRE_TV_LAST_VERSION")
                store.fireTvHandler.presenter = source
                callback(true)
            }.onFailure { e ->
                println(e.localizedMessage)
                // On failure the presenter is not attached.
                callback(false)
            }
        } else {
            store.fireTvHandler.presenter = source
            callback(true)
        }
    }
}
