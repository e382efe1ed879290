// Stand-in for Crashlytics' CommonUtils stream helpers (internal).
package app.io

import android.util.Log
import java.io.Closeable
import java.io.InputStream

object StreamUtils {
    @JvmStatic
    fun readToString(stream: InputStream): String = stream.bufferedReader().readText()

    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        // Catches any Exception, where Crashlytics' closeOrLog catches only IOException.
        try {
            closeable?.close()
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
