/*
 * Defers starting the instructional presentation until it is run.
 */
package app.instructions

import android.view.View
import app.presentation.InstructionalPresentationView

/** Runs once the top bar is shown: the presentation starts on [view]. */
class PresentationStartListener(
    private val presenter: InstructionPresenter,
    private val firstColor: Int,
    private val secondColor: Int,
    private val thirdColor: Int,
    private val buttons: List<View>,
    private val view: InstructionalPresentationView,
    private val baseColor: Int,
) : Runnable {
    override fun run() {
        // The arguments are reordered for present: baseColor goes first as the layer colour, and
        // the other three become the outline colours in order, cycling over the buttons.
        view.present(buttons, baseColor, firstColor, secondColor, thirdColor)
    }
}
