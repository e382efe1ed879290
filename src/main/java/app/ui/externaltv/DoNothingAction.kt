/*
 * A click handler that ignores the click and prints a fixed message.
 */
package app.ui.externaltv

import events.ClickEvent

object DoNothingAction : (ClickEvent) -> Unit {
    override fun invoke(clickEvent: ClickEvent) {
        println("Current doin' nothin'!")
    }

}
