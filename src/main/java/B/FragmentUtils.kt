/*
 * Walks from a fragment up through its parents and returns the first dialog that exists, wrapped
 * as a HostDialog.
 */
package B

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import Z6.HostDialog

/** Fragment lookups. */
object FragmentUtils {
    /** The dialog the fragment, or one of its parents, is shown in; null when none. */
    @JvmStatic
    fun findHostDialog(fragment: Fragment): Any? {
        var current: Fragment? = fragment
        while (current != null) {
            (current as? DialogFragment)?.dialog?.let { return HostDialog(it) }
            current = current.parentFragment
        }
        return null
    }
}
