// Stand-in: the animation library's screen density helper (bundled internals, obfuscated home).
package app.display

import android.content.res.Resources

object ScreenScale {
    @JvmStatic
    fun density(): Float = Resources.getSystem().displayMetrics.density
}
