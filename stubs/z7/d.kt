// Stand-in for an obfuscated library lookup run at start-up: it reads the app's version name from the package manager.
package z7

import android.content.Context

object d {
    class Info(@JvmField val b: String?)

    @JvmStatic
    fun a(context: Context): Info? = try {
        Info(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
    } catch (e: Exception) {
        null
    }
}
