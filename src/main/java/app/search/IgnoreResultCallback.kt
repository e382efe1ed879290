/*
 * Discards every CallbackResult it receives, for callers that require a result callback.
 */
package app.search

import app.callbacks.CallbackResult

object IgnoreResultCallback : (CallbackResult) -> Unit {
    override fun invoke(result: CallbackResult) {}
}
