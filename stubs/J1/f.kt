// Stand-in: Play services' availability checker (obfuscated); d answers for a minimum APK version.
package J1

import android.content.Context

/**
 * d answers 1 on every device here; the real checker looks at the installed Play services.
 */
open class f {
    /** Play services are not on this device: 1 is SERVICE_MISSING. */
    open fun d(context: Context, minApkVersion: Int): Int = 1
}
