/*
 * Row data for the remote picker; data stays null until a caller sets it.
 */
package t7

import androidx.annotation.StringRes
import p7.SessionState

/** A remote offered by the remote picker; [data] is its picture, when one was handed in. */
class RemoteItem(val sessionState: SessionState, @StringRes val title: Int) {
    var data: ByteArray? = null
}
