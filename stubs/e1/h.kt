// Stand-in: the ads SDK's logger under its obfuscated name; g logs an error.
package e1

import android.util.Log

object h {
    @JvmStatic
    fun g(message: String) {
        Log.e("Ads", message)
    }
}
