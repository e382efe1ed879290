/*
 * Dispatches on kind and casts target to the type that kind needs; a null or differently typed
 * target makes the cast throw, and other kinds do nothing.
 */
package a9

import X4.TextInputSession
import app.delegate.TaggedDelegate

/**
 * Runs when a dialog is dismissed. Kind 12: the search screen's device sheet, handed to its
 * [TaggedDelegate]. Kind 3: the remote's text dialog, which ends the adapter's text-input session.
 */
class DismissCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> (target as TaggedDelegate).onDismiss()
            3 -> (target as TextInputSession).end()
        }
    }
}
