/*
 * Adapts a Play Services task completion to an optional boolean callback.
 */
package app.review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Hands the outcome of the review flow to [callback]: true when the flow completed. */
class ReviewCompleteListener(private val callback: ((Boolean) -> Unit)?, private val kind: Int) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        // A null callback makes completion a no-op, and a failed task passes false.
        callback?.invoke(task.isSuccessful)
    }
}
