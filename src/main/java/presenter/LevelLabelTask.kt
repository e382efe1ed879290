/*
 * Coroutine body that sets the level label to the string resource held in labelRes. The IntRef is
 * read when the body runs, not when the task is built.
 */
package presenter

import activity.LevelBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Shows the label [labelRes] of the level [level] on the level screen. */
class LevelLabelTask(
    private val binding: LevelBinding,
    private val labelRes: Ref.IntRef,
    private val level: Float,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.levelLabel.setText(labelRes.element)
    }
}
