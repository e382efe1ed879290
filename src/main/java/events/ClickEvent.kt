package events

import android.view.View

/** A click on a view, handed to click actions. */
class ClickEvent(val view: View?)
