/*
 * Pops a fragment's screen, and builds a Navigator that shows messages as short toasts on the
 * fragment's activity.
 */
package navigation

import android.widget.Toast
import androidx.fragment.app.Fragment
import buttons.ButtonStyle
import tasks.NavigatorMessage

/** Navigation between the screens shown inside a host activity. */
object NavHelper {

    /** Leaves [fragment]'s screen: pops the back stack of the manager that holds it. */
    fun popBack(fragment: Fragment) {
        // parentFragmentManager throws for a fragment that is not added, so a detached fragment is
        // simply skipped.
        if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
    }

    /** The navigator of [fragment]'s screen, or null when the fragment is not attached. */
    fun findNavigator(fragment: Fragment): Navigator? {
        val activity = fragment.activity ?: return null
        // Builds a new Navigator on each call, holding only the activity.
        return Navigator(activity)
    }

    /** Shows messages on the host activity. */
    class Navigator(private val activity: android.app.Activity) {
        fun showMessage(message: NavigatorMessage, style: ButtonStyle, extra: Any?) {
            Toast.makeText(activity, message.text, Toast.LENGTH_SHORT).show()
        }
    }
}
