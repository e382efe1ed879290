/*
 * A base for dialogs that skip AnimatedDialogView's animations and orientation alignment.
 */
package ui.dialog2

import android.content.Context
import app.media.TaskRunner

/** A dialog across the full width of its parent that shows and hides without animating. */
abstract class PlainDialogView(context: Context) : AnimatedDialogView(context) {

    override fun alignPortrait() {}

    override fun alignLandscape() {}

    /**
     * Only the width is forced; the other layout params keep their values.
     */
    override fun resetLayout() {
        val params = layoutParams as LayoutParams
        params.width = LayoutParams.MATCH_PARENT
        layoutParams = params
    }

    override fun animateEntrance(onPostPopTask: Runnable?) {
        // Follow-up tasks run at once, inside the call, instead of after an animation ends.
        onPostPopTask?.run()
    }

    override fun animateOut(onAnimationEnd: TaskRunner?) {
        onAnimationEnd?.run()
    }

    override fun onPreShow() {}
}
