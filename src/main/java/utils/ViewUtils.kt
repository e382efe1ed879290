/*
 * Detaches a view from a ViewGroup parent; without such a parent, nothing happens.
 */
package utils

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
