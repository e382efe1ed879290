/*
 * Fetches a box's system information over plain HTTP on a fixed port and path. It runs on the IO
 * dispatcher and returns a Result instead of throwing.
 */
package skyinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** Reads a Sky box's system information (its JSON holds "MACAddress") from the box's REST port. */
object SkyInfoClient {
    /** The box's REST port and the information path. */
    const val PORT = 9006
    const val PATH = "/as/system/information"

    /** The reply as JSON, or a failure when the box doesn't answer within [timeoutMs]. */
    suspend fun fetchInfo(ip: String, timeoutMs: Int): Result<JSONObject> = withContext(Dispatchers.IO) {
        runCatching {
            // The URL is built from parts, so ip must be a bare host, without a scheme or port.
            val connection = URL("http", ip, PORT, PATH).openConnection() as HttpURLConnection
            try {
                // The limit applies to the connect and to each read separately, so a whole reply
                // can take longer than timeoutMs.
                connection.connectTimeout = timeoutMs
                connection.readTimeout = timeoutMs
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 becomes a failure, so a success always carries
                    // parsed JSON.
                    throw java.io.IOException("HTTP ${connection.responseCode}")
                }
                // A body that is not a JSON object throws JSONException, which runCatching turns
                // into a failure.
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } finally {
                // Runs on every path, whether or not an error was thrown.
                connection.disconnect()
            }
        }
    }
}
