/*
 * A suspending function object: invoking it from a coroutine finishes the activity it holds.
 */
package f7

import android.app.Activity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Leaves the remote screen. */
class NavigateBackTask(
    private val activity: Activity,
    private val continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.finish()
    }
}
