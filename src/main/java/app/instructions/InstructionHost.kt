/*
 * Links a screen part to the presenter that draws the instructional presentation over it; the two
 * refer to each other.
 */
package app.instructions

import android.content.Context
import android.view.ViewGroup

/** A screen part that can show the instructional presentation over its [binding]'s root. */
interface InstructionHost {
    val context: Context?
    val binding: Binding?
    val presenter: InstructionPresenter

    interface Binding {
        val root: ViewGroup
    }
}

/** Runs the instructional presentation for its [host]. */
class InstructionPresenter {
    /**
     * Null until set, so a new presenter has no host.
     */
    var host: InstructionHost? = null
}
