/*
 * A click action chosen by kind; any kind other than 11 does nothing.
 */
package Z9

import android.view.View
import j7.RemoteSelectView

/**
 * Taps on swipe hints. [kind] 11: the remote picker's swipe image moves the list on to the next
 * remote, from the last back to the first.
 */
class SwipeHandler(val owner: Any, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            11 -> {
                val remoteSelect = owner as RemoteSelectView
                val count = remoteSelect.getRemoteSelectAdapter()?.itemCount ?: 0
                // An empty or missing adapter skips the scroll, which also avoids a modulo by
                // zero. For example, with 5 remotes and the current position at 4, the target is
                // (4 + 1) % 5 = 0.
                if (count > 0) {
                    remoteSelect.getRemotesRV().smoothScrollToPosition((remoteSelect.getCurrRVPosition() + 1) % count)
                }
            }
        }
    }
}
